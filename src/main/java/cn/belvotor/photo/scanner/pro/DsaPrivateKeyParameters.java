/*
 * Pairs a DSA private value with its domain parameters, marked as private through the superclass
 * flag.
 */
package cn.belvotor.photo.scanner.pro;

import org.bouncycastle.crypto.params.DSAKeyParameters;
import org.bouncycastle.crypto.params.DSAParameters;

import java.math.BigInteger;

public class DsaPrivateKeyParameters extends DSAKeyParameters {
    public BigInteger privateValue;

    public DsaPrivateKeyParameters(BigInteger privateValue, DSAParameters params) {
        super(true, params);
        this.privateValue = privateValue;
    }

    public BigInteger getPrivateValue() {
        return this.privateValue;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (!(obj instanceof DsaPrivateKeyParameters)) {
            return false;
        }
        // Equal only when the private values match and the superclass equals check also holds.
        if (((DsaPrivateKeyParameters) obj).getPrivateValue().equals(this.privateValue) && super.equals(obj)) {
            result = true;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Combines both hashes by XOR so objects equal under equals hash alike.
        return this.privateValue.hashCode() ^ super.hashCode();
    }
}

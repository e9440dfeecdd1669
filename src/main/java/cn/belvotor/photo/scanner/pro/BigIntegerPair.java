/*
 * Holds two BigIntegers in public mutable fields; without equals or hashCode overrides, instances
 * compare by identity.
 */
package cn.belvotor.photo.scanner.pro;

import java.math.BigInteger;

public class BigIntegerPair {
    public BigInteger first;
    public BigInteger second;

    public BigIntegerPair(BigInteger first, BigInteger second) {
        this.first = first;
        this.second = second;
    }

    public BigInteger getSecond() {
        return this.second;
    }

    public BigInteger getFirst() {
        return this.first;
    }
}

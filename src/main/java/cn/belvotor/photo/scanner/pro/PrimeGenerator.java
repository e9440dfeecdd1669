/*
 * Declares a BigInteger generator with two initialisation methods and a readiness query.
 */
package cn.belvotor.photo.scanner.pro;

import java.math.BigInteger;
import java.security.SecureRandom;

public interface PrimeGenerator {
    BigInteger generate();

    void initWithParams(BigInteger n, BigInteger d, byte[] message);

    void initRandom(BigInteger n, SecureRandom random);

    boolean isReady();
}

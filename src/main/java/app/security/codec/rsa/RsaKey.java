/*
 * Exposes an RSA key as its modulus and exponent as BigIntegers.
 */
package app.security.codec.rsa;

import java.math.BigInteger;

public interface RsaKey {
    BigInteger getModulus();

    BigInteger getExponent();
}

/*
 * Stores an RSA modulus and exponent parsed from byte arrays.
 */
package app.security.codec.rsa;

import java.math.BigInteger;

public class RsaKeyImpl implements RsaKey {
    private BigInteger modulus;
    private BigInteger exponent;

    public RsaKeyImpl(byte[] modulus, byte[] exponent) {
        // The bytes are read as signed big-endian, so a first byte of 0x80 or more makes the value
        // negative.
        this.modulus = new BigInteger(modulus);
        this.exponent = new BigInteger(exponent);
    }

    @Override
    public BigInteger getModulus() {
        return modulus;
    }

    @Override
    public BigInteger getExponent() {
        return exponent;
    }
}

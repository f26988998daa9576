/*
 * setPadding accepts only PKCS1Padding, and init stores the mode, key and config. doFinal then
 * handles one block of k bytes, where k is the modulus length rounded up to whole bytes. Any mode
 * other than ENCRYPT_MODE runs the decrypt path.
 */
package app.security.codec.rsa;

import java.math.BigInteger;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Textbook RSA over one block with PKCS#1 v1.5 padding: ENCRYPT_MODE pads (type 2, random) and
 * raises to the key's exponent; DECRYPT_MODE raises and strips a type 1 or type 2 padding.
 */
class RsaEngine {
    private int mode;
    private RsaKey key;
    private RsaEngineConfig config;

    void setPadding(String padding) throws NoSuchPaddingException {
        if (!"PKCS1Padding".equalsIgnoreCase(padding)) {
            throw new NoSuchPaddingException("Unsupported padding " + padding);
        }
    }

    void init(int mode, RsaKey key, RsaEngineConfig config) {
        this.mode = mode;
        this.key = key;
        this.config = config;
    }

    byte[] doFinal(byte[] input, int offset, int length) throws IllegalBlockSizeException, BadPaddingException {
        int k = (key.getModulus().bitLength() + 7) / 8;
        if (mode == Cipher.ENCRYPT_MODE) {
            // Eleven bytes go to the two header bytes, at least eight padding bytes and the
            // separator; e.g. a 2048-bit modulus gives k = 256, which allows 245 data bytes.
            if (length > k - 11) throw new IllegalBlockSizeException("Data must not be longer than " + (k - 11) + " bytes");
            byte[] block = new byte[k];
            block[1] = 2;
            // block[0] and block[padEnd] stay 0, the second one as the separator; k = 256 with 245
            // data bytes puts padEnd at 10, so bytes 2 to 9 are padding.
            int padEnd = k - length - 1;
            for (int i = 2; i < padEnd; i++) {
                byte b;
                do {
                    // A zero byte is drawn again, because a zero in the padding would end it early
                    // on decryption.
                    b = (byte) config.random.nextInt(256);
                } while (b == 0);
                block[i] = b;
            }
            System.arraycopy(input, offset, block, k - length, length);
            return toFixed(new BigInteger(1, block).modPow(key.getExponent(), key.getModulus()), k);
        }
        if (length > k) throw new IllegalBlockSizeException("Data must not be longer than " + k + " bytes");
        byte[] in = new byte[length];
        System.arraycopy(input, offset, in, 0, length);
        // toFixed restores leading zero bytes, so block[0] and block[1] sit at their fixed places.
        byte[] block = toFixed(new BigInteger(1, in).modPow(key.getExponent(), key.getModulus()), k);
        if (block[0] != 0 || (block[1] != 1 && block[1] != 2)) throw new BadPaddingException("Bad block type");
        int i = 2;
        while (i < k && block[i] != 0) i++;
        // i is the separator's index: i < 10 means fewer than eight padding bytes, and i >= k
        // means there is no separator.
        if (i >= k || i < 10) throw new BadPaddingException("Bad padding");
        byte[] out = new byte[k - i - 1];
        System.arraycopy(block, i + 1, out, 0, out.length);
        return out;
    }

    private static byte[] toFixed(BigInteger v, int k) {
        // toByteArray may add a sign byte (k + 1 bytes) or drop leading zeros; both cases are
        // brought to exactly k bytes.
        byte[] raw = v.toByteArray();
        if (raw.length == k) return raw;
        byte[] out = new byte[k];
        if (raw.length > k) System.arraycopy(raw, raw.length - k, out, 0, k);
        else System.arraycopy(raw, 0, out, k - raw.length, raw.length);
        return out;
    }
}

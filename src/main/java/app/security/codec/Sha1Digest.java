/*
 * Computes the SHA-1 digest of the given bytes in one call, rethrowing a missing-algorithm error
 * as an unchecked RuntimeException.
 */
package app.security.codec;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Sha1Digest {
    public static byte[] digest(byte[] uncompressedContent) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            return messageDigest.digest(uncompressedContent);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}

/*
 * Renders bytes as hex text and computes MD5 digests in that form, with md5Hex passing the digest
 * to toHex with no separator.
 */
package app.security.codec;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Hex {
    public static String toHex(byte[] data, String token, boolean uppercase) {
        StringBuilder stringBuilder = new StringBuilder();

        for (byte aData : data) {
            // Masking makes byte -1 read as 255, which prints as "ff".
            int tmp = aData & 0xFF;
            String str = Integer.toHexString(tmp);
            if (uppercase) {
                str = str.toUpperCase();
            }
            // Single digits, e.g. 10 as "a", get a leading zero.
            if (str.length() == 1) {
                stringBuilder.append("0");
            }
            stringBuilder.append(str);
            // The token follows every byte, the last one too.
            stringBuilder.append(token);
        }

        return stringBuilder.toString();
    }

    public static String md5Hex(byte[] data, boolean uppercase) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(data);
            return toHex(md.digest(), "", uppercase);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}

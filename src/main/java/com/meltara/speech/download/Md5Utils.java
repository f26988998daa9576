/*
 * Computes lowercase hex MD5 digests of a file, a UTF-8 string or a byte array. Each method
 * catches its own failures, prints the stack trace and returns a fallback: null for files, an
 * empty string for the others.
 */
package com.meltara.speech.download;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class Md5Utils {
    /**
     * Returns null for a missing path or a directory, and also when hashing throws. The file is
     * read in 8 KB chunks.
     */
    public static String fileMd5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest;
        FileInputStream in = null;
        byte buffer[] = new byte[8192];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer)) != -1) {
                // Only the first len bytes are fed, because the last read may fill only part of
                // the buffer.
                digest.update(buffer, 0, len);
            }
            // Signum 1 keeps the digest non-negative. The result is zero-padded to 32
            // characters.
            BigInteger bigInt = new BigInteger(1, digest.digest());
            return String.format("%032x", bigInt);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // If getInstance threw before the stream opened, in is null, and the exception
                // from close is caught here.
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String stringMd5(String text) {
        try {
            return bytesMd5(text.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String bytesMd5(byte[] bytes) {
        // If getInstance fails, the array stays empty and the result is "".
        byte[] secretBytes = new byte[0];
        try {
            secretBytes = MessageDigest.getInstance("MD5").digest(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringBuilder sb = new StringBuilder(secretBytes.length * 2);
        for (byte secretByte : secretBytes) {
            int value = secretByte & 0xff;
            // Single-digit values are padded. Byte 0x0a gives 10, which becomes "0a", and the mask
            // turns byte -1 into 255, which becomes "ff".
            if (value < 0x10) sb.append("0");
            sb.append(Integer.toHexString(value));
        }
        return sb.toString();
    }
}

/*
 * Decodes a hex string into bytes, XORs them with the RC4 keystream keyed by the UTF-8 bytes of
 * the key, and returns the result as UTF-8 text. decryptFromHex validates the hex and then calls
 * rc4, which is symmetric, so rc4 itself also encrypts.
 */
package com.velraria.core.utils;

import java.nio.charset.StandardCharsets;

/** RC4 over hex-encoded cipher text (the API's non-AES replies). */
public final class Rc4Util {
    private Rc4Util() {
    }

    /** Decrypts hex cipher text with the key; null when the text is not hex. */
    public static String decryptFromHex(String hexData, String key) {
        // An odd length fails before any decoding: "4a" gives the single byte 0x4a, while "4a1"
        // returns null.
        if (hexData == null || key == null || hexData.length() % 2 != 0) return null;
        byte[] data = new byte[hexData.length() / 2];
        for (int i = 0; i < data.length; i++) {
            int hi = Character.digit(hexData.charAt(2 * i), 16);
            int lo = Character.digit(hexData.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) return null;
            data[i] = (byte) ((hi << 4) | lo);
        }
        return new String(rc4(data, key.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    }

    static byte[] rc4(byte[] data, byte[] key) {
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) s[i] = i;
        // With an empty key the state stays the identity permutation, which also avoids dividing
        // by zero in i % key.length.
        if (key.length > 0) {
            for (int i = 0, j = 0; i < 256; i++) {
                j = (j + s[i] + (key[i % key.length] & 0xff)) & 0xff;
                int t = s[i]; s[i] = s[j]; s[j] = t;
            }
        }
        byte[] out = new byte[data.length];
        // Each byte is XORed with the next keystream byte, so running the output through rc4 again
        // with the same key restores the input.
        for (int n = 0, i = 0, j = 0; n < data.length; n++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i]; s[i] = s[j]; s[j] = t;
            out[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return out;
    }
}

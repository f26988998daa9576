/*
 * Static helpers convert between byte arrays and hex, binary-digit and char forms, and between
 * pixel and density-independent sizes using the context's display density. Hex encoding splits
 * each byte into two 4-bit halves that index a digit table, and decoding goes the other way
 * through hexCharToInt after uppercasing. Empty input gives empty strings from the string
 * encoders, null from the char and byte array converters and an empty array from hexToBytes, while
 * hexToBytes and hexStringToInt throw on non-hex characters.
 */
package com.velraria.core.utils;

import android.content.Context;
import android.text.TextUtils;

import com.hz.sdk.core.StringDecoder;

public class HexUtils {

    private static final int BUFFER_SIZE = 8192;
    private static final char[] HEX_UPPER_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D',
            'E', 'F'};
    private static final char[] HEX_LOWER_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
            'e', 'f'};

    /**
     * Throwing here keeps the class from being instantiated, even through reflection.
     */
    private HexUtils() {
        throw new UnsupportedOperationException(StringDecoder.decode("", ""));
    }

    /**
     * Divides by density and adds 0.5 before truncating, which rounds positive results to the
     * nearest integer; e.g. 45 px at density 2.0 gives 22.5 + 0.5, truncated to 23.
     */
    public static int pxToDip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Keeps only the low 8 bits of each char, so chars above 255 lose their high byte; null or
     * empty input gives null rather than an empty array.
     */
    public static byte[] charsToBytes(char[] chars) {
        if (chars == null || chars.length <= 0) {
            return null;
        }
        int N = chars.length;
        byte[] bytes = new byte[N];
        for (int i = 0; i < N; i++) {
            bytes[i] = (byte) (chars[i]);
        }
        return bytes;
    }

    /**
     * Inverse of pxToDip with the same rounding: 10 dip at density 1.5 gives 15 + 0.5, truncated
     * to 15.
     */
    public static int dipToPx(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public static String bytesToHex(byte[] bytes) {
        return bytesToHexCase(bytes, true);
    }

    /**
     * Accepts only digits and uppercase A-F, which is why hexToBytes uppercases its input first;
     * any other char throws IllegalArgumentException.
     */
    private static int hexCharToInt(char ch) {
        if (ch >= '0' && ch <= '9')
            return ch - '0';
        if (ch >= 'A' && ch <= 'F')
            return ch - 'A' + 10;
        throw new IllegalArgumentException();
    }

    public static String bytesToHexCase(byte[] r, boolean isUpperCase) {
        if (r == null) {
            return "";
        }
        char[] digits = isUpperCase ? HEX_UPPER_DIGITS : HEX_LOWER_DIGITS;

        int N = r.length;
        if (N <= 0) {
            return "";
        }
        // Two output chars per input byte.
        char[] hex = new char[N << 1];
        for (int i = 0, j = 0; i < N; i++) {
            // The shift sign-extends negative bytes, but masking with 0xF keeps only the high
            // nibble; e.g. byte -1 (0xFF) gives index 15 for both halves, and 0x3C gives '3' then
            // 'C'.
            hex[j++] = digits[(r[i] >> 4) & 0xF];
            hex[j++] = digits[r[i] & 0xF];
        }
        return new String(hex);
    }

    public static int hexStringToInt(String hexString) {
        // Follows Integer.parseInt rules: lowercase and a leading sign are accepted, and text
        // beyond int range such as "ffffffff" throws NumberFormatException, so negative outputs of
        // intToHex do not parse back.
        return Integer.parseInt(hexString, 16);
    }

    public static byte[] binaryStringToBytes(String binaryString) {
        // r counts the bits past the last full byte; when it is non-zero the loop prepends 8 - r
        // copies of the prefix and n counts one extra byte for them.
        int r = binaryString.length() % 8;
        int n = binaryString.length() / 8;

        // Left-pad to a whole number of bytes
        if (r != 0) {
            for (int i = r; i < 8; i++) {
                binaryString = StringDecoder.decode("", "") + binaryString;
            }
            n++;
        }
        byte[] bytes = new byte[n];
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < 8; j++) {
                // Shifts in one bit per char, most significant first, so "00000101" becomes byte
                // 5.
                bytes[i] <<= 1;
                bytes[i] |= binaryString.charAt(i * 8 + j) - '0';
            }
        }
        return bytes;
    }

    public static String bytesToBinary(byte[] r) {
        if (r == null || r.length == 0) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        for (byte per : r) {
            // Walks bits 7 down to 0, so each byte becomes eight chars with its high bit first;
            // sign extension from >> never reaches bits 0-7, so -1 gives "11111111".
            for (int i = 7; i >= 0; i--) {
                int b = (per >> i) & 1;
                result.append(b == 0 ? '0' : '1');
            }
        }
        return result.toString();
    }

    public static char[] bytesToChars(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        int N = bytes.length;
        if (N <= 0) {
            return null;
        }
        char[] chars = new char[N];
        for (int i = 0; i < N; i++) {
            // Masking with 0xff maps negative bytes to 128-255, e.g. -1 becomes char 255, so this
            // reverses charsToBytes for chars up to 255.
            chars[i] = (char) (bytes[i] & 0xff);
        }
        return chars;
    }

    public static byte[] hexToBytes(String hex) {
        // Null or empty hex yields an empty array, unlike the null that charsToBytes and
        // bytesToChars return.
        if (TextUtils.isEmpty(hex))
            return new byte[0];

        int n = hex.length();
        // For an odd length one prefix is prepended and n counted one higher, so the loop below
        // can read pairs from the start.
        if (n % 2 != 0) {
            hex = StringDecoder.decode("", "") + hex;
            n++;
        }
        char[] hexCs = hex.toUpperCase().toCharArray();
        byte[] result = new byte[n >> 1];

        for (int i = 0; i < n; i += 2) {
            // Each pair forms one byte, the first digit shifted left 4 and ORed with the second,
            // e.g. "3C" gives 0x3C.
            result[i >> 1] = (byte) ((hexCharToInt(hexCs[i]) << 4) | hexCharToInt(hexCs[i + 1]));
        }
        return result;
    }

    public static String intToHex(int i) {
        // Gives lowercase digits without leading zeros, with negatives in two's complement, e.g.
        // 255 gives "ff" and -1 gives "ffffffff".
        return Integer.toHexString(i);
    }
}

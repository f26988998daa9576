/*
 * Converts between byte arrays and standard Base64 text with the A–Z, a–z, 0–9, '+', '/' alphabet
 * and '=' padding. Two lookup tables built once in the static initializer serve both directions.
 * decode removes whitespace from a char copy, checks the length, and turns each full group of four
 * characters into three bytes. It then handles the final group separately to allow zero, one or
 * two pad characters. encode maps whole three-byte groups to four characters and finishes a one-
 * or two-byte tail with padding.
 */
package com.yw.core;

public final class Base64Codec {
    private static final int QUAD_SIZE = 4;
    private static final int BYTE_MIN = -128;
    private static final int SIXTEEN = 16;
    private static final int ALPHABET_SIZE = 64;
    private static final int ASCII_LIMIT = 128;
    private static final int BITS_PER_GROUP = 24;
    private static final int BITS_PER_BYTE = 8;
    private static char PAD_CHAR = '=';
    /**
     * Indexed by character code below 128; each slot holds that character's 6-bit value or -1, so
     * '=' and every other non-alphabet ASCII character read as -1.
     */
    private static byte[] DECODE_TABLE = new byte[ASCII_LIMIT];
    private static char[] ENCODE_TABLE = new char[ALPHABET_SIZE];

    // 构建解码表和编码表
    static {
        for (int i = 0; i < ASCII_LIMIT; i++) {
            DECODE_TABLE[i] = (byte) -1;
        }

        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }

        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (26 + i - 'a');
        }

        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (52 + i - '0');
        }

        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }

        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }

        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }

        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    /**
     * 移除字符数组中的所有空白字符。
     */
    private static int stripWhitespace(char[] data) {
        if (data == null) {
            return 0;
        }

        int length = data.length;
        int outIndex = 0;

        // Compacts in place: kept characters slide left over removed ones, and the returned count
        // marks the end of the valid prefix; slots beyond it keep stale characters.
        for (int i = 0; i < length; i++) {
            if (!isWhitespace(data[i])) {
                data[outIndex++] = data[i];
            }
        }
        return outIndex;
    }

    /**
     * 判断字符是否为填充字符（通常为 '='）。
     */
    private static boolean isPadChar(char ch) {
        return ch == PAD_CHAR;
    }

    /**
     * 将 Base64 字符串解码为字节数组，格式无效时返回 null。
     */
    public static byte[] decode(String data) {
        if (data == null) {
            return null;
        }

        char[] charArray = data.toCharArray();
        // Only the first charCount entries matter after compaction; e.g. "TW E=\n" becomes "TWE="
        // with charCount 4.
        int charCount = stripWhitespace(charArray);

        // Base64 text must come in whole groups of four, so any other length returns null.
        if (charCount % QUAD_SIZE != 0) {
            return null;
        }
        if (charCount == 0) {
            return new byte[0];
        }

        int groupCount = charCount / QUAD_SIZE;
        byte[] decoded = new byte[(groupCount * 3)];
        int charIndex = 0;
        int byteIndex = 0;
        // Every group but the last is decoded here; '=' fails isValidChar, so padding before the
        // final group returns null.
        for (int i = 0; i < groupCount - 1; i++) {
            char c1 = charArray[charIndex++];
            char c2 = charArray[charIndex++];
            char c3 = charArray[charIndex++];
            char c4 = charArray[charIndex++];

            if (!isValidChar(c1) || !isValidChar(c2) || !isValidChar(c3) || !isValidChar(c4)) {
                return null;
            }

            byte b1 = DECODE_TABLE[c1];
            byte b2 = DECODE_TABLE[c2];
            byte b3 = DECODE_TABLE[c3];
            byte b4 = DECODE_TABLE[c4];

            // Four 6-bit values become three bytes (6+2, 4+4, 2+6 bits); the byte cast drops bits
            // shifted beyond position 7.
            decoded[byteIndex++] = (byte) ((b1 << 2) | (b2 >> 4));
            decoded[byteIndex++] = (byte) (((b2 & 0xF) << 4) | ((b3 >> 2) & 0xF));
            decoded[byteIndex++] = (byte) ((b3 << 6) | b4);
        }

        char c1 = charArray[charIndex++];
        char c2 = charArray[charIndex++];
        if (!isValidChar(c1) || !isValidChar(c2)) {
            return null;
        }

        byte b1 = DECODE_TABLE[c1];
        byte b2 = DECODE_TABLE[c2];
        char c3 = charArray[charIndex++];
        char c4 = charArray[charIndex++];

        if (isValidChar(c3) && isValidChar(c4)) {
            byte b3 = DECODE_TABLE[c3];
            byte b4 = DECODE_TABLE[c4];
            decoded[byteIndex++] = (byte) ((b1 << 2) | (b2 >> 4));
            decoded[byteIndex++] = (byte) (((b2 & 0xF) << 4) | ((b3 >> 2) & 0xF));
            decoded[byteIndex++] = (byte) (b4 | (b3 << 6));
            return decoded;
        }

        // Two pads leave 12 data bits, enough for one byte, so the low four bits of the second
        // value must be zero; e.g. "TQ==": T=19, Q=16, byte 19<<2 | 16>>4 = 77.
        if (isPadChar(c3) && isPadChar(c4)) {
            if ((b2 & 0xF) != 0) {
                return null;
            }
            byte[] result = new byte[((groupCount - 1) * 3 + 1)];
            System.arraycopy(decoded, 0, result, 0, (groupCount - 1) * 3);
            // byteIndex equals (groupCount - 1) * 3 here, the slot right after the copied bytes.
            result[byteIndex] = (byte) ((b1 << 2) | (b2 >> 4));
            return result;
        }

        // One pad leaves 18 bits for two bytes, and the third value's low two bits must be zero;
        // e.g. "TWE=": T=19, W=22, E=4 give 19<<2|22>>4 = 77 and 6<<4|4>>2 = 97.
        if (!isPadChar(c3) && isPadChar(c4)) {
            byte b3 = DECODE_TABLE[c3];
            if ((b3 & 0x3) != 0) {
                return null;
            }
            byte[] result = new byte[((groupCount - 1) * 3 + 2)];
            System.arraycopy(decoded, 0, result, 0, (groupCount - 1) * 3);
            result[byteIndex++] = (byte) ((b1 << 2) | (b2 >> 4));
            result[byteIndex] = (byte) (((b2 & 0xF) << 4) | ((b3 >> 2) & 0xF));
            return result;
        }

        return null;
    }

    /**
     * 将字节数组编码为 Base64 字符串。
     */
    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }

        int totalBits = data.length * BITS_PER_BYTE;
        if (totalBits == 0) {
            return "";
        }

        int paddingBits;
        int base64MsgSize;
        char[] msg;

        // paddingBits is the tail after whole 24-bit groups: 0, 8 or 16; a non-zero tail adds one
        // four-character group, so 5 bytes (40 bits) give one full group, tail 16, and 8
        // characters.
        paddingBits = totalBits % BITS_PER_GROUP;
        base64MsgSize = totalBits / BITS_PER_GROUP;
        msg = paddingBits != 0 ? new char[(base64MsgSize + 1) * QUAD_SIZE] : new char[base64MsgSize * QUAD_SIZE];

        int dataIndex = 0;
        int charIndex = 0;
        for (int i = 0; i < base64MsgSize; i++) {
            byte b1 = data[dataIndex++];
            byte b2 = data[dataIndex++];
            byte b3 = data[dataIndex++];
            byte valB2 = (byte) (b2 & 0xF);
            byte valB1 = (byte) (b1 & 0x3);

            // Java's >> keeps the sign, so for a negative byte the XOR clears the copied sign
            // bits; e.g. b1 = -1: -1>>2 is all ones, and ^0xC0 leaves 0x3F after the cast, index
            // 63.
            byte b3h = (byte) ((b3 & 0x80) == 0 ? (b3 >> 6) : (b3 >> 6) ^ 0xFC);
            byte b2h = (byte) ((b2 & 0x80) == 0 ? (b2 >> 4) : (b2 >> 4) ^ 0xF0);
            byte b1h = (byte) ((b1 & 0x80) == 0 ? (b1 >> 2) : (b1 >> 2) ^ 0xC0);

            msg[charIndex++] = ENCODE_TABLE[b1h];
            // Indexes stay within 0–63: b1's low two bits go above b2's high nibble, and b2's low
            // nibble goes above b3's top two bits.
            msg[charIndex++] = ENCODE_TABLE[valB1 << 4 | b2h];
            msg[charIndex++] = ENCODE_TABLE[valB2 << 2 | b3h];
            msg[charIndex++] = ENCODE_TABLE[b3 & 0x3F];
        }

        // One leftover byte fills two characters, the second holding its low two bits shifted up,
        // followed by two pads.
        if (paddingBits == 8) {
            byte b1 = data[dataIndex];
            byte valB1 = (byte) (b1 & 0x3);

            byte b1h = (byte) ((b1 & 0x80) == 0 ? (b1 >> 2) : (b1 >> 2) ^ 0xC0);
            msg[charIndex++] = ENCODE_TABLE[b1h];
            msg[charIndex++] = ENCODE_TABLE[valB1 << 4];
            msg[charIndex++] = PAD_CHAR;
            msg[charIndex++] = PAD_CHAR;
        } else if (paddingBits == SIXTEEN) {
            byte b1 = data[dataIndex++];
            byte b2 = data[dataIndex];
            byte valB2 = (byte) (b2 & 0xF);
            byte valB1 = (byte) (b1 & 0x3);

            byte b2h = (byte) ((b2 & 0x80) == 0 ? (b2 >> 4) : (b2 >> 4) ^ 0xF0);
            byte b1h = (byte) ((b1 & 0x80) == 0 ? (b1 >> 2) : (b1 >> 2) ^ 0xC0);
            msg[charIndex++] = ENCODE_TABLE[b1h];
            msg[charIndex++] = ENCODE_TABLE[valB1 << 4 | b2h];
            msg[charIndex++] = ENCODE_TABLE[valB2 << 2];
            msg[charIndex++] = PAD_CHAR;
        }

        return new String(msg);
    }

    /**
     * 检查字符是否为有效的 Base64 字符（A-Z, a-z, 0-9, +, /）。
     */
    private static boolean isValidChar(char ch) {
        // The code is compared with 128 first so characters outside ASCII never index past
        // DECODE_TABLE.
        return ch < ASCII_LIMIT && DECODE_TABLE[ch] != (byte) -1;
    }

    /**
     * 判断字符是否为空白字符（空格、回车、换行、制表符）。
     */
    private static boolean isWhitespace(char ch) {
        return ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t';
    }
}

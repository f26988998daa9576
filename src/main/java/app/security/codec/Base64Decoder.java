package app.security.codec;

public final class Base64Decoder {

    /**
     * The standard Base64 alphabet.
     **/
    private static final byte[] ALPHABET = {65, 66, 67, 68, 69, 70, 71, 72,

            /* A B C D E F G H */
            73, 74, 75, 76, 77, 78, 79, 80,

            /* I J K L M N O P */
            81, 82, 83, 84, 85, 86, 87, 88,

            /* Q R S T U V W X */
            89, 90, 97, 98, 99, 100, 101, 102,

            /* Y Z a b c d e f */
            103, 104, 105, 106, 107, 108, 109, 110,

            /* g h i j k l m n */
            111, 112, 113, 114, 115, 116, 117, 118,

            /* o p q r s t u v */
            119, 120, 121, 122, 48, 49, 50, 51,

            /* w x y z 0 1 2 3 */
            52, 53, 54, 55, 56, 57, 43, 47

            /* 4 5 6 7 8 9 + / */};

    /**
     * Decodes data from Base64 notation.
     * Line breaks, spaces and tabs are skipped,
     * nothing fancy is in place to recover from corruptions.
     *
     * @param encoded the data to decode
     * @return the decoded data or null if an invalid character is found
     */
    public static byte[] decode(byte[] encoded) {
        // encoded must not be null; its whole length is scanned.
        return decode(encoded, encoded.length);
    }


    /**
     * Decodes data from Base64 notation.
     *
     * @param encoded the data to decode
     * @param length  length of encoded data
     * @return the decoded data or null if an invalid character is found
     */
    public static byte[] decode(byte[] encoded, int length) {
        // Output is at most three bytes per four input bytes, e.g. length 8 allows 6. Whitespace
        // only makes this an overestimate. Fewer than four bytes decode to an empty array.
        int buflen = (length / 4) * 3;
        if (buflen == 0) {
            return new byte[0];
        }
        byte[] out = new byte[buflen];

        int outszie = 0;          // Length of output
        int pad = 0;            // Number of pad characters ('=') read
        int p = length;        // Index of the character being examined
        int b4 = 0;            // Number of characters decoded
        int i = 0;
        int outBuff = 0;            // Temporary int

        // Throw away any pad characters at the end
        // so as to not think we've found 4 characters
        // to decode when, in fact, we've found only three
        // plus padding.
        do {
            // Scans backwards from the end. The first byte that is neither whitespace nor '=' ends
            // the scan, so pad counts only trailing '=' characters.
            switch (encoded[--p]) {
                case '\n':
                case '\r':
                case ' ':
                case '\t':
                    break;
                case '=':
                    pad++;
                    break;

                default:
                    i = 0;
                    b4 = 0;
                    // Decodes everything up to and including that byte. A '=' earlier in the input
                    // is rejected as invalid.
                    for (int j = 0; j <= p; j++) {
                        switch (encoded[j]) {
                            case '\n':
                            case '\r':
                            case ' ':
                            case '\t':
                                // Ignore these
                                break;
                            default:
                                // Translate this character and add to buffer
                                if (encoded[j] >= 65 && encoded[j] <= 90) {
                                    i = encoded[j] - 65;
                                } else if (encoded[j] >= 97 && encoded[j] <= 122) {
                                    // Maps 'a'..'z' to 26..51, e.g. 'a' (97) - 71 = 26.
                                    i = encoded[j] - 71;
                                } else if (encoded[j] >= 48 && encoded[j] <= 57) {
                                    // Maps '0'..'9' to 52..61, e.g. '0' (48) + 4 = 52.
                                    i = encoded[j] + 4;
                                } else if (encoded[j] == 43) {
                                    i = 62;
                                } else if (encoded[j] == 47) {
                                    i = 63;
                                } else {
                                    // Invalid character
                                    return null;
                                }
                                // Add this char to the buffer
                                outBuff = outBuff << 6 | i;
                                // End this four-char set
                                // If we have four characters
                                if (b4 % 4 == 3) {
                                    // Every fourth character completes 24 bits, which are split
                                    // high to low into three bytes with the masks 0xFF0000, 0xFF00
                                    // and 0xFF.
                                    out[outszie++] = (byte) ((outBuff & 16711680) >> 16);
                                    out[outszie++] = (byte) ((outBuff & '\uff00') >> 8);
                                    out[outszie++] = (byte) (outBuff & 255);
                                }
                                b4++;
                                break;
                        }
                    }
                    if (pad > 0) {
                        // Shifts by 6 * pad bits to align the leftover characters to 24 bits. One
                        // pad leaves 18 bits and yields two bytes; two pads leave 12 bits and
                        // yield one byte.
                        outBuff = outBuff << 6 * pad;
                        out[outszie++] = (byte) ((outBuff & 16711680) >> 16);
                        if (pad == 1) {
                            out[outszie++] = (byte) ((outBuff & '\uff00') >> 8);
                        }
                    }
                    // Trims the result to the bytes actually written.
                    byte[] r = new byte[outszie];
                    System.arraycopy(out, 0, r, 0, outszie);
                    return r;
            }
        } while (true);
    }
}

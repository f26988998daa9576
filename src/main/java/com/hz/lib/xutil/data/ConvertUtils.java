/*
 * Converts between Java values (dates, ints, floats, doubles and digit strings) and packed BCD
 * byte arrays, where each byte holds two decimal digits. Encoding methods turn the value into a
 * decimal digit string and pass it to hexToBytes along with a pattern. The pattern's alphanumeric
 * length sets the output width. Decoding methods run bytesToHexString to recover the digits, then
 * parse them as a date, an int or a scaled decimal. The class keeps no state, and each date call
 * builds its own SimpleDateFormat. Parse failures in the private helpers are printed and come back
 * as null or a default value instead of being thrown.
 */
package com.hz.lib.xutil.data;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class ConvertUtils {

    /**
     * Throwing here makes even reflective instantiation fail, so the class is used only through
     * its static methods.
     */
    private ConvertUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Separators are stripped from both the formatted text and the pattern, so the pattern's
     * letter count fixes the width: "HH:mm:ss" gives six digits packed into three bytes. A null
     * date formats to "", which yields an all-zero array of that width.
     */
    public static byte[] dateToBytes(Date date, String patten) {
        String hex = formatDate(date, patten);
        String key = patten.replaceAll("[^a-zA-Z0-9]*", "");
        hex = hex.replaceAll("[^a-zA-Z0-9]*", "");
        return ConvertUtils.hexToBytes(hex, key);
    }

    /**
     * Convert BCD-encoded bytes to a decimal digit string
     * 将BCD编码的字节数组转换为数字字符串
     *
     * @param bytes 待转换的字节数组
     * @return 转换后的数字字符串
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes == null) {
            return sb.toString();
        }

        int length = bytes.length;

        for (int i = 0; i < length; ++i) {
            int b = bytes[i];
            // Java bytes are signed; adding 256 maps the range 0x80..0xFF onto 128..255.
            if (b < 0) {
                b += 256;
            }
            // The high nibble is read as tens and the low nibble as units: 0x25 (37) becomes
            // 2*10+5 = 25. The leading zero below makes each BCD byte yield two characters, for
            // example 0x07 gives "07".
            b = b / 16 * 10 + b % 16;
            if (b < 10) {
                sb.append("0");
                sb.append(b);
            } else {
                sb.append(b);
            }
        }

        return sb.toString();
    }

    public static String formatDate(Date date, String patten) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(patten);
        return ConvertUtils.formatWith(date, dateFormat);
    }

    private static String formatWith(Date date, DateFormat dateFormat) {
        if (date == null || dateFormat == null) {
            return "";
        }
        return dateFormat.format(date);
    }

    /**
     * Only the pattern's letters and the input's digits are kept, so separators need not match.
     * The digits from bytesToHexString then parse against "HHmmss" when the pattern is "HH:mm:ss".
     * A null input or a failed parse returns null.
     */
    private static Date parseDate(String str, String patten) {
        Date date = null;
        if (str == null) {
            return date;
        }
        StringBuilder strBuilder = new StringBuilder();
        StringBuilder pattenBuilder = new StringBuilder();
        int i;
        for (i = 0; i < patten.length(); i++) {
            char c = patten.charAt(i);
            if (c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z') {
                pattenBuilder.append(c);
            }
        }
        for (i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c >= '0' && c <= '9') {
                strBuilder.append(c);
            }
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattenBuilder.toString());
        try {
            date = dateFormat.parse(strBuilder.toString());
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * This falls back to defValue for the empty string produced from null bytes and for digit
     * strings too large for int.
     */
    private static int parseIntOrDefault(String str, int defValue) {
        int hour = defValue;
        try {
            hour = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return hour;
    }

    private static StringBuilder filterAlphanumeric(String str) {
        StringBuilder dest = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            if (ch >= 48 && ch <= 57 || ch >= 97 && ch <= 122 || ch >= 65 && ch <= 90) {
                dest.append(ch);
            }
        }
        return dest;
    }

    public static byte[] hexToBytes(String hex, String key) {
        if (hex == null) {
            return null;
        }
        byte[] data = null;
        StringBuilder hexBuilder = filterAlphanumeric(hex);
        StringBuilder keyBuilder = filterAlphanumeric(key);
        try {
            int length = hexBuilder.length();
            // An odd count gets a leading zero so the digits pair from the right; "123" becomes
            // "0123".
            if (length % 2 != 0) {
                hexBuilder.insert(0, "0");
                length = hexBuilder.length();
            }
            if (keyBuilder.length() % 2 != 0) {
                keyBuilder.insert(0, "0");
            }
            // The output size comes from the key, not from the data.
            int newLength = keyBuilder.length() / 2;
            int leftLength = length / 2;
            byte[] bytes = new byte[leftLength];
            for (int i = 0; i <= length - 2; i = i + 2) {
                // Each pair of digits packs into one byte with the first digit in the high nibble,
                // so "12" becomes 1*16+2 = 0x12.
                bytes[i / 2] = (byte) ((byte) (hexBuilder.charAt(i) - '0')
                        * 16 + (byte) (hexBuilder.charAt(i + 1) - '0'));
            }
            data = new byte[newLength];
            // The packed bytes are right-aligned and zero-filled on the left: data "123" with key
            // "000000" gives {0x00,0x01,0x23}. When the key is shorter than the data, nothing is
            // copied and the result stays all zeros.
            if (newLength >= leftLength) {
                System.arraycopy(bytes, 0, data, newLength - leftLength, leftLength);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public static Date bytesToDate(byte[] bytes, String patten) {
        if (bytes == null) {
            // Null bytes yield the current time, not null.
            return new Date();
        }
        String hex = bytesToHexString(bytes);
        return parseDate(hex, patten);
    }

    public static byte[] stringToBytes(String hex) {
        // Using the string as its own key makes the output exactly as long as its packed digits.
        return hexToBytes(hex, hex);
    }

    private static int getDecimalDigits(String patten) {
        // This counts the characters after the first dot: "0.00" gives 2 and "000" gives 0.
        int firstDot = patten.indexOf(".");
        if (firstDot >= 0) {
            firstDot += 1;
        } else {
            firstDot = patten.length();
        }
        return patten.length() - firstDot;
    }

    public static double bytesToDouble(byte[] bytes, String patten) {
        int decimalDigits = getDecimalDigits(patten);
        // For example, {0x01,0x23} with "0.00" decodes to "0123", then 123, then 1.23.
        return bytesToInt(bytes) / Math.pow(10, decimalDigits);
    }

    public static float bytesToFloat(byte[] bytes, String patten) {
        int decimalDigits = getDecimalDigits(patten);
        return (float) (bytesToInt(bytes) / Math.pow(10, decimalDigits));
    }

    public static int bytesToInt(byte[] bytes) {
        String hex = bytesToHexString(bytes);
        return parseIntOrDefault(hex, 0);
    }

    public static byte[] floatToBytes(float data, String patten) {
        int decimalDigits = getDecimalDigits(patten);
        // The conversion truncates toward zero. With "0.00", 1.239 becomes 123.
        return intToBytes(new BigDecimal(Float.toString(data)).movePointRight(decimalDigits).intValue(), patten);
    }

    public static byte[] intToBytes(int data, String patten) {
        // The pattern serves only as the width key: "0.00" filters to "000", pads to "0000" and so
        // gives 2 bytes.
        String hex = String.valueOf(data);
        return ConvertUtils.hexToBytes(hex, patten);
    }

    public static byte[] doubleToBytes(double data, String patten) {
        int decimalDigits = getDecimalDigits(patten);
        // BigDecimal.valueOf scales the double's shortest decimal text rather than its binary
        // expansion, and intValue then drops any remaining fraction.
        return intToBytes(BigDecimal.valueOf(data).movePointRight(decimalDigits).intValue(), patten);
    }
}

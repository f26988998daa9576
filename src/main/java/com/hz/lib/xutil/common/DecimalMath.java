/*
 * Formats BigDecimal amounts as two-decimal strings with an optional thousands separator, and does
 * double arithmetic through BigDecimal. The formatters all go through formatWithSeparator: it
 * strips the sign, rounds half-up to two places, groups the integer digits in threes and puts the
 * sign back. Each arithmetic helper first turns its double into a BigDecimal via Double.toString,
 * so it works on the double's shortest decimal text rather than its exact binary value.
 */
package com.hz.lib.xutil.common;

import java.math.BigDecimal;

/**
 * decimal math工具類
 */

public final class DecimalMath {

    private DecimalMath() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     *  參考計算結果格式化輸出方式:每三位之間加分隔符號.
     * @param decimal 數值
     * @param separator 分隔符號, 如: , 
     * @return 数值
     */
    public static String formatWithSeparator(BigDecimal decimal, String separator) {
        if (decimal == null) {
            return "0.00";
        }
        if (0.0f == decimal.doubleValue()) {
            return "0.00";
        }
        // The sign is taken off before grouping so "-" is never counted as a digit; -1234.5 is
        // formatted as 1234.5 and gets its "-" back at the end.
        boolean matchNegative = decimal.signum() < 0; //去負號字元
        if (matchNegative) {
            decimal = decimal.negate();
        }

        // With the scale fixed at 2, toString gives plain "digits.dd" text with exactly one dot,
        // so the split yields the integer part at [0] and two fraction digits at [1]; rounding is
        // half-up on the magnitude, so 2.345 becomes 2.35.
        decimal = decimal.setScale(2, BigDecimal.ROUND_HALF_UP);

        String value = decimal.toString();
        StringBuffer buffer = new StringBuffer();
        String[] streamInfo = value.split("\\.");

        // Digits are appended right to left, and x counts them; a separator follows every third
        // digit unless it was the leftmost, so "1234567" builds "765,432,1".
        int x = 1;
        for (int i = 0; i < streamInfo[0].length(); i++) {
            buffer.append(streamInfo[0].charAt(streamInfo[0].length() - i - 1));
            if (x % 3 == 0 && i != streamInfo[0].length() - 1) {
                buffer.append(separator);
            }
            x++;
        }

        String temp = buffer.toString();//還原回從左到右
        buffer = new StringBuffer();
        // Reversing puts the digits back in order, "765,432,1" becoming "1,234,567", and then
        // ".00" is appended.
        for (int i = 0; i < temp.length(); i++) {
            buffer.append(temp.charAt(temp.length() - 1 - i));
        }
        String res = buffer.append(".").append(streamInfo[1]).toString();

        if (matchNegative) {
            return "-" + res;
        } else {
            return res;
        }
    }

    /**
     * For example, 1234567.891 gives "1,234,567.89".
     */
    public static String formatWithComma(BigDecimal decimal) {
        return formatWithSeparator(decimal, ",");
    }

    /**
     * The empty separator leaves the digits ungrouped, so 1234567.891 gives "1234567.89".
     */
    public static String formatPlain(BigDecimal decimal) {
        return formatWithSeparator(decimal, "");
    }

    private static final int DEFAULT_SCALE = 10;

    public static double add2(double v1, double v2) {
        // Working from the decimal text makes 0.1 + 0.2 exactly 0.3 before the sum is turned back
        // into a double.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    public static double subtract2(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    public static double multiply2(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    public static double divide2(double v1, double v2) {
        // Ten places with half-up rounding; a zero divisor makes BigDecimal.divide throw
        // ArithmeticException.
        return divideWithScale(v1, v2, DEFAULT_SCALE);
    }

    public static double divideWithScale(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double round(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b = new BigDecimal(Double.toString(v));
        BigDecimal one = new BigDecimal("1");
        // Dividing by one at the requested scale just rounds half-up; round(2.675, 2) gives 2.68
        // because the text "2.675" is an exact decimal.
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static Boolean isAtLeast(String txtApplyQty, double value) {
        // txtApplyQty must parse as a decimal or this throws; compareTo returns -1, 0 or 1 and
        // ignores scale, so "5.00" against 5.0 counts as at least.
        BigDecimal qty = new BigDecimal(txtApplyQty);
        int result = qty.compareTo(BigDecimal.valueOf(value));
        return result != -1;
    }
}

package com.hz.lib.xutil.common;

/** Null-safe string helpers. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /** The part of s from start to end, clipped to its length; "" for null. */
    public static String substring(String s, int start, int end) {
        if (s == null) return "";
        int e = Math.min(end, s.length());
        return start >= e ? "" : s.substring(start, e);
    }

    public static String toString(Object o) {
        return o == null ? "" : o.toString();
    }
}

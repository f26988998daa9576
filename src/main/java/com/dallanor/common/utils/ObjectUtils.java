package com.dallanor.common.utils;

public class ObjectUtils {
    /** The value as text: "" for null, else its toString. */
    public static String toStringValue(Object value) {
        return value == null ? "" : value.toString();
    }
}

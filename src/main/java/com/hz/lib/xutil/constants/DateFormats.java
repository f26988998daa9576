/*
 * Pattern strings for date and time formatting, where MM is month, mm minute, HH the 24-hour clock
 * and SSS milliseconds.
 */
package com.hz.lib.xutil.constants;

public final class DateFormats {

    public static final String COMPACT_DATE_FORMAT = "yyyyMMdd";
    public static final String COMPACT_DATE_TIME_FORMAT = "yyyyMMddHHmmss";
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Milliseconds follow the seconds after a colon, not a dot.
     */
    public static final String DATE_TIME_MS_FORMAT = "yyyy-MM-dd HH:mm:ss:SSS";
    public static final String TIME_FORMAT = "HH:mm:ss";
    public static final String TIME_HH_mm_FORMAT = "HH:mm";
    public static final String DATE_TIME_HH_mm_FORMAT = "yyyy-MM-dd HH:mm";
}

/*
 * Millisecond counts for common time units, each built from the one before it.
 */
package com.hz.lib.xutil.constants;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public final class TimeConstants {

    /** Source-only marker for parameters that take one of the time units below. */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER})
    public @interface ParamMarker {
    }

    public static final int ONE_MILLISECOND_MILLIS = 1;
    public static final int ONE_SECOND_MILLIS = 1000;
    public static final int ONE_MINUTE_MILLIS = 60 * ONE_SECOND_MILLIS;
    public static final int ONE_HOUR_MILLIS = 60 * ONE_MINUTE_MILLIS;
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000, which fits an int, but multiplying it by 25 or more days
     * passes Integer.MAX_VALUE and overflows unless it is converted to long first.
     */
    public static final int ONE_DAY_MILLIS = 24 * ONE_HOUR_MILLIS;
}

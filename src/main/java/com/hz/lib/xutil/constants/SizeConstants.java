package com.hz.lib.xutil.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class SizeConstants {

    /** Source-only marker for values that take one of the size units below. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceMarker {
    }

    public static final int ONE_BYTE = 1;
    public static final int ONE_KB_BYTES = 1 << 10;
    public static final int ONE_MB_BYTES = 1 << 20;
    /**
     * 1 << 30 is 1,073,741,824. Twice that exceeds int range, so compute multiples in long.
     */
    public static final int ONE_GB_BYTES = 1 << 30;
}

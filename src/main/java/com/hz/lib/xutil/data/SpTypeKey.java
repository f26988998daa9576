package com.hz.lib.xutil.data;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The tag SpUtils stores with each value: today's date, so values read back only on the day they were written. */
public final class SpTypeKey {
    private SpTypeKey() {
    }

    public static String getTypeKey() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}

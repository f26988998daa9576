/*
 * Compares timestamps with the current clock. Weeks are compared through Calendar's week-of-year
 * field. Days are compared by formatting both instants with one decoded pattern and checking that
 * the strings are equal.
 */
package com.velraria.core.utils;

import com.hz.sdk.core.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * Only the week-of-year number is compared, not the year, so a timestamp from the same
     * numbered week of another year also returns true.
     */
    public static boolean isSameWeek(long time) {
        Calendar calendar = Calendar.getInstance();
        int currentWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        calendar.setTime(new Date(time));
        int paramWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        if (paramWeek == currentWeek) {
            return true;
        }
        return false;
    }

    public static boolean isToday(long time) {
        return isSameDate(time, StringDecoder.decode("", ""));
    }

    /**
     * A null time throws when it is unboxed for new Date.
     */
    public static String formatDate(Long time) {
        Date d = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode("", ""));
        return format.format(d);
    }

    public static boolean isCurrentDay(long time) {
        return isSameDate(time, StringDecoder.decode("", ""));
    }

    /**
     * Two instants match when their text under the pattern is identical, so a coarser pattern
     * gives a coarser match; both are formatted in the default time zone.
     */
    private static boolean isSameDate(long time, String pattern) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String param = sdf.format(date);//参数时间
        String now = sdf.format(new Date());//当前时间
        if (param.equals(now)) {
            return true;
        }
        return false;
    }
}

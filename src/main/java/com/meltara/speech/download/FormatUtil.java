/*
 * Static text helpers that turn milliseconds into clock-style durations, round numbers to three
 * decimals and test whether a float is whole.
 */
package com.meltara.speech.download;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Formatter;
import java.util.Locale;

/**
 * 类描述：格式化工具类
 */
public class FormatUtil {

    public static DecimalFormat decimalFormat = new DecimalFormat("#.###");

    /**
     * 格式化播放时间为（时:分:秒）或（分:秒）
     * @param duration 时间毫秒
     * @return 如00:00
     */
    public static String formatDuration(long duration) {
        // Zero, negative values and one full day (86,400,000 ms) or longer all give 00:00; for
        // example 3,725,000 ms is 3,725 s, which is 1 h 2 min 5 s and gives 01:02:05, while
        // 125,000 ms gives 02:05.
        if (duration <= 0 || duration >= 86400000) {
            return "00:00";
        }
        duration = duration / 1000;
        long second = duration % 60;
        long minute = (duration / 60) % 60;
        long hour = duration / 3600;
        StringBuilder stringBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
        return hour > 0 ? mFormatter.format("%02d:%02d:%02d", hour, minute, second).toString() :
                mFormatter.format("%02d:%02d", minute, second).toString();
    }

    /**
     * 格式化数字（四舍五入保留3位小数）
     *
     * @param number 需要格式化的数字
     * @return 格式化好的数字
     */
    public static String formatNumber(Object number) {
        BigDecimal decimal = new BigDecimal(number.toString());
        // Rounding half up to three places comes first, then the #.### pattern drops trailing
        // zeros: 2.0005 gives 2.001 and 1.200 gives 1.2.
        decimal = decimal.setScale(3, BigDecimal.ROUND_HALF_UP);
        return decimalFormat.format(decimal);
    }

    /**
     * 判断浮点型是否为整数
     *
     * @param value value
     * @return 是:出true 相反false
     */
    public static boolean isInteger(float value) {
        return value - (int) value == 0;
    }

}

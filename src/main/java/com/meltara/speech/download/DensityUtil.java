/*
 * Converts dp to pixels with the display metrics of the SDK's stored context. The cast truncates,
 * so 1.5 dp at density 1.5 gives 2.25, returned as 2.
 */
package com.meltara.speech.download;

import android.util.TypedValue;

import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

/**
 * 类描述：dp、px转换工具类
 */
public class DensityUtil {

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPx(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, SpeechVoiceSdk.getAdManger().getContext().getResources().getDisplayMetrics());
    }

}

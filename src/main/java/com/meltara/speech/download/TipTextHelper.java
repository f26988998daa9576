/*
 * Shows a status message from an ad detail result in a TextView, choosing the text colour, an
 * optional shake animation and the message by tip type. Waiting, verify, success and reading are
 * shown in white without a shake. Every other type gets the warning colour and a shake, and of
 * those only the five error types handled by getTip receive text. Messages come from result.text,
 * except the no-network tip, whose text is fixed here.
 */
package com.meltara.speech.download;

import android.graphics.Color;
import android.view.animation.CycleInterpolator;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * 信息提示
 */
public class TipTextHelper {
    /**
     * 提示：未识别到声音
     */
    public static final String TIP_NO_VOICE = "tip_no_voice";

    /**
     * 提示：声音过短
     */
    public static final String TIP_NO_SHORT_VOICE = "tip_no_short_voice";

    /**
     * 提示：语音重复
     */
    public static final String TIP_VOICE_REPEAT = "tip_voice_repeat";
    /**
     * 提示：请稍等
     */
    public static final String TIP_WAITING = "tip_waiting";
    /**
     * 提示：验证
     */
    public static final String TIP_VERIFY = "tip_verify";
    /**
     * 提示：朗读失败
     */
    public static final String TIP_FAILED = "tip_failed";
    /**
     * 提示：成功
     */
    public static final String TIP_SUCCESS = "tip_success";
    /**
     * 提示：朗读进度中
     */
    public static final String TIP_READING = "tip_reading";

    /**
     * 提示：没有网络
     */
    public static final String TIP_NO_NET = "tip_no_net";

    /**
     * 信息提示
     */
    public static void setTip(TextView tvAdTip, SingleAdDetailResult result, String tipType) {
        String tip;
        // A String switch compares with equals against the constants above.
        switch (tipType) {
            case TIP_WAITING:
                tvAdTip.setTextColor(Color.parseColor("#FFFFFF"));
                tip = result.text.waiting;
                break;
            case TIP_VERIFY:
                tvAdTip.clearAnimation();
                tvAdTip.setTextColor(Color.parseColor("#ffffff"));
                tip = result.text.verify;
                break;
            case TIP_SUCCESS:
                tvAdTip.setTextColor(Color.parseColor("#ffffff"));
                tip = result.text.success;
                break;
            case TIP_READING:
                tvAdTip.clearAnimation();
                tvAdTip.setTextColor(Color.parseColor("#ffffff"));
                tip = result.text.reading;
                break;
            default:
                // 其余类型均以警示色和抖动动画显示
                tvAdTip.setTextColor(Color.parseColor("#FFE556"));
                // animate() returns the view's single ViewPropertyAnimator, so these four calls
                // build one animation. CycleInterpolator(2) drives translationX through two sine
                // cycles in 1000 ms; from a rest position of 0, the view swings between +10 and
                // -10 px and ends back at 0.
                tvAdTip.animate().translationX(10);
                tvAdTip.animate().setInterpolator(new CycleInterpolator(2));
                tvAdTip.animate().setDuration(1000);
                tvAdTip.animate().start();
                // An unknown type has already received the colour and shake at this point, then
                // returns here without changing the text.
                switch (tipType) {
                    case TIP_NO_VOICE:
                    case TIP_NO_SHORT_VOICE:
                    case TIP_FAILED:
                    case TIP_NO_NET:
                    case TIP_VOICE_REPEAT:
                        tip = getTip(result, tipType);
                        break;
                    default:
                        return;
                }
                break;
        }
        tvAdTip.setText(tip);
    }

    /**
     * The empty-string fallback is never reached from setTip, which passes only these five types.
     */
    private static String getTip(SingleAdDetailResult result, String tipType) {
        switch (tipType) {
            case TIP_NO_VOICE:
                return result.text.noVoice;
            case TIP_NO_SHORT_VOICE:
                return result.text.noShortVoice;
            case TIP_FAILED:
                return result.text.failed;
            case TIP_NO_NET:
                // This text is fixed here and is not read from result.text.
                return "未检测到网络，请检查并重新连接网络";
            case TIP_VOICE_REPEAT:
                return result.text.voiceRepeat;
        }
        return "";
    }
}

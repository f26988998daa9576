/*
 * Shows long, centered toasts through one reused static Toast, unless the SDK configuration turns
 * toasts off.
 */
package com.meltara.speech.download;

import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

/**
 * 类描述：Toast工具类
 */
public class ToastUtil {

    public static Toast toast = null;

    public static void showToast(CharSequence text) {
        VoiceConfig config = SpeechVoiceSdk.getAdManger().getVoiceConfig();
        // A missing configuration hides the toast, the same as one whose showToast flag is false.
        showToast(text, config == null || !config.isShowToast());
    }

    public static void showToast(CharSequence text, boolean isHide) {
        if (isHide) {
            return;
        }
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (toast != null) {
            // Below API 27 the existing toast's text is replaced in place. From 27 on, the old
            // toast is cancelled and a new centered one is made for the new text.
            if (Build.VERSION.SDK_INT < 27) {
                toast.setText(text);
            } else {
                toast.cancel();
                toast = Toast.makeText(SpeechVoiceSdk.getAdManger().getContext(), text, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
        } else {
            toast = Toast.makeText(SpeechVoiceSdk.getAdManger().getContext(), text, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}

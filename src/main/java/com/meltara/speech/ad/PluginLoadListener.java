/*
 * Reacts to the result of loading the voice ad plugin, and each path starts by dismissing the
 * loading dialog it was given. On success it shows adTagId as a long toast near the bottom,
 * finishes the activity, releases the audio strategy and asks the voice manager to show the ad
 * from that activity. Error codes 8007 and 8008 release audio and finish every activity in the
 * shared stack, while any other error only shows its message.
 */
package com.meltara.speech.ad;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

import com.meltara.speech.dialog.LoadingDialog;
import com.meltara.speech.download.ActivityStack;
import com.meltara.speech.download.ToastUtil;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManager;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdPluginLoadListener;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;

public class PluginLoadListener implements VoiceAdPluginLoadListener {
    public final SpeechVoiceManager voiceManager;
    public final LoadingDialog dialog;
    public final Activity activity;
    public final String adTagId;
    public final IAudioStrategy strategy;
    public PluginLoadListener(VoiceAdLoader loader, LoadingDialog dialog, Activity activity, String adTagId, IAudioStrategy strategy, SpeechVoiceManager voiceManager) {
        this.dialog = dialog;
        this.activity = activity;
        this.adTagId = adTagId;
        this.strategy = strategy;
        this.voiceManager = voiceManager;
    }

    @Override
    public void onAdLoadSuccess(float playTime, float minPlayTime, float rewardRule, int conversionStatus, int conversionMoney) {
        dialog.dismiss();
        Toast toast = Toast.makeText(activity, adTagId, Toast.LENGTH_LONG);
        // The vertical offset comes from a dimension resource already converted to pixels.
        toast.setGravity(Gravity.BOTTOM, 0, activity.getResources().getDimensionPixelOffset(R.dimen.xlx_voice_dp_20));
        toast.show();
        // 关闭当前界面
        activity.finish();
        // 释放音频控制
        if (strategy != null) {
            // strategy may be null, and in that case release is skipped.
            strategy.release(activity);
        }

        // This runs after finish(), so the activity passed here is already finishing.
        voiceManager.showVoiceAd(activity, null);
    }

    @Override
    public void onAdLoadError(int code, String message) {
        dialog.dismiss();
        if (code == 8007 || code == 8008) {
            if (strategy != null) {
                strategy.release(activity);
            }
            // 关闭界面
            ActivityStack.Holder.INSTANCE.finishAll();
        } else {
            // For other codes the screens stay open and only the message is shown.
            ToastUtil.showToast(message);
        }
    }
}

/*
 * Handles the result of the ad tag query started by VoiceAdLoader.requestAdWithStrategy, keeping
 * the loading dialog and playback context it was given. A true result fetches the single ad's
 * details from the SpeechVoiceManager singleton and passes the rest of the flow to a
 * PluginLoadListener. A false result or an error ends the flow here with the dialog dismissed.
 */
package com.meltara.speech.ad;

import android.app.Activity;

import com.meltara.speech.dialog.LoadingDialog;
import com.meltara.speech.download.ToastUtil;
import com.meltara.speech.net.ApiException;
import com.meltara.speech.net.HttpCallback;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManager;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;

public class AdRequestCallback extends HttpCallback<Boolean> {
    public final LoadingDialog dialog;
    public final String adTagId;
    public final IAudioStrategy strategy;
    public final Activity activity;
    public final VoiceAdLoader loader;
    public AdRequestCallback(VoiceAdLoader loader, Activity activity, LoadingDialog dialog, String adTagId, IAudioStrategy strategy) {
        super();
        this.dialog = dialog;
        this.adTagId = adTagId;
        this.strategy = strategy;
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public void onError(ApiException apiException) {
        super.onError(apiException);
        // The error message is shown as a toast before the dialog closes, and the activity stays
        // open.
        ToastUtil.showToast(apiException.msg);
        dialog.dismiss();
    }

    @Override
    public void onSuccess(Boolean data) {
        if (data) {
            // 拉取广告详情
            SpeechVoiceManager voiceManager = SpeechVoiceManager.getVoiceManager();
            // The dialog is left showing here, and PluginLoadListener dismisses it once ad loading
            // succeeds or fails.
            voiceManager.getSingleAdDetail(voiceManager.getAdSlot(), "",
                    new PluginLoadListener(loader, dialog, activity, adTagId, strategy, voiceManager));
        } else {
            dialog.dismiss();
        }
    }
}

/*
 * Handles the server's answer to a browse-reward check and writes the outcome back into the
 * web-view activity's public fields. A failed request or a false result sets rewardState to 2 and
 * shows the error view. A true result first notifies the SDK's voice-ad listener, if one is
 * registered, then sets rewardState to 3 and calls rewardSuccess.
 */
package com.meltara.speech.listener;

import android.view.View;

import com.meltara.speech.download.ToastUtil;
import com.meltara.speech.net.ApiException;
import com.meltara.speech.net.HttpCallback;
import com.meltara.speech.voicereadsdk.bean.resp.BrowseCheckResult;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceBrowseWebViewActivity;

public class BrowseCheckCallback extends HttpCallback<BrowseCheckResult> {

    public final SpeechVoiceBrowseWebViewActivity activity;
    public BrowseCheckCallback(SpeechVoiceBrowseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ApiException e) {
        super.onError(e);

        activity.rewardState = 2;
        activity.errorView.setVisibility(View.VISIBLE);

        // The toast shows the exception's own message. A false check result gives no toast, only
        // the error view.
        ToastUtil.showToast(e.msg, false);
    }

    @Override
    public void onSuccess(BrowseCheckResult browseCheckResult) {
        if (browseCheckResult.isResult()) {
            if (SpeechVoiceSdk.getAdManger().getVoiceAdListener() != null) {
                SpeechVoiceSdk.getAdManger().getVoiceAdListener().onRewardVerify(activity.adDetail.openLogId, activity.adDetail.icpmOne, 1, activity.adDetail.isMultipleReward());
            }
            activity.rewardState = 3;
            activity.rewardSuccess();
        } else {
            activity.rewardState = 2;
            activity.errorView.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Handles a successful live check response for a retry page. When the result is positive, it
 * notifies the global voice ad listener of a verified reward if a listener is registered. When the
 * response also asks for a popup, it shows a reward dialog with a countdown.
 */
package com.meltara.speech.listener;

import com.meltara.speech.dialog.ConfirmCountDownTimer;
import com.meltara.speech.dialog.LiveVideoRewardDialog;
import com.meltara.speech.net.HttpCallback;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.LiveCheckResult;
import com.meltara.speech.voicereadsdk.component.RewardConverter;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManager;

public class LiveCheckCallback extends HttpCallback{

    public final RetryPage page;
    
    @Override
    public void onSuccess(Object data) {
        LiveCheckResult result = (LiveCheckResult) data;
        if (result.isResult()) {
            if (SpeechVoiceManager.getVoiceManager().getVoiceAdListener() != null) {
                SpeechVoiceManager.getVoiceManager().getVoiceAdListener().onRewardVerify(page.adDetail.logId, page.adDetail.icpmOne, 1, page.adDetail.isMultipleReward());
            }
            // A popup value other than 1 leaves only the listener notification. The dialog's
            // reward text is built from the same icpm, count and multiple-reward flag passed to
            // onRewardVerify.
            if (result.getShowPopup() == 1) {
                // 展示弹窗
                LiveVideoRewardDialog dialog = new LiveVideoRewardDialog(page);
                AdReward reward = RewardConverter.getReward(page.adDetail.rewardMap, page.adDetail.icpmOne, 1, page.adDetail.isMultipleReward());
                dialog.rewardText.setText(reward.getRewardInfo());
                // The countdown covers 3000 ms in 1000 ms steps and is started only after show().
                dialog.countDownTimer = new ConfirmCountDownTimer(dialog, 3000L, 1000L);
                dialog.show();
                dialog.countDownTimer.start();
            }
        }
    }

    public LiveCheckCallback(RetryPage page) {
        this.page = page;
    }
}

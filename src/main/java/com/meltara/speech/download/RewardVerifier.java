/*
 * Asks the server whether a landing page visit earns a reward and, if it does, calls the ad
 * listener's onRewardVerify. The rewarded tag id is kept in shared preferences so the same tag is
 * not rewarded twice in a row.
 */
package com.meltara.speech.download;

import com.meltara.speech.net.HttpCallback;
import com.meltara.speech.voicereadsdk.bean.resp.LandingSuccess;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

import app.voice.login.ReportApi;

public class RewardVerifier {

    public static void verify(final String tagId, final String slotId, final float amount, final boolean isRewardMultiple) {

        // A tag equal to the stored one returns before any request is made. The stored value
        // defaults to "".
        if (SpStorage.getPrefs().getString("speech_reward_tag_id", "").equals(tagId)) {
            return;
        }

        ReportApi.fetchLandingSuccess(tagId, new HttpCallback() {

            @Override
            public void onSuccess(Object data) {

                LandingSuccess listBean = (LandingSuccess) data;

                if (listBean.getGiveReadingReward() == 1 && SpeechVoiceSdk.getAdManger().getVoiceAdListener() != null) {
                    // The tag is stored only when the server returns 1 for the reading reward and
                    // a listener exists. It is written before the listener is called.
                    SpStorage.getPrefs().edit().putString("speech_reward_tag_id", tagId).apply();

                    SpeechVoiceSdk.getAdManger().getVoiceAdListener().onRewardVerify(slotId, amount, 1, isRewardMultiple);
                }

            }
        });


    }

}

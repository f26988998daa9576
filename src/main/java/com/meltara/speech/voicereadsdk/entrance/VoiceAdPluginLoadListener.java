package com.meltara.speech.voicereadsdk.entrance;

/**
 * Result of SpeechVoiceManager.getSingleAdDetail.
 */
public interface VoiceAdPluginLoadListener {
    void onAdLoadSuccess(float playTime, float minPlayTime, float rewardRule, int conversionStatus, int conversionMoney);

    void onAdLoadError(int code, String message);
}

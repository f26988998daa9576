package com.meltara.speech.voicereadsdk.entrance;

/**
 * The host's callbacks for one shown voice ad.
 */
public interface VoiceAdListener {
    void onAdShow();

    void onAdClose();

    void onAdError(int errorCode);

    void onRewardVerify(String logId, float amount, int rewardType, boolean multiple);
}

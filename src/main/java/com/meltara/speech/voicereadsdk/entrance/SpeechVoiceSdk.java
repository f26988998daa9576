package com.meltara.speech.voicereadsdk.entrance;

/**
 * Entrance of the SDK.
 */
public class SpeechVoiceSdk {

    public static SpeechVoiceManager getAdManger() {
        return SpeechVoiceManager.getVoiceManager();
    }
}

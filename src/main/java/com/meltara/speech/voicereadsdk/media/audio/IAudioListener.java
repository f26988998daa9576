package com.meltara.speech.voicereadsdk.media.audio;

/**
 * What a page hears from the audio player: the audio is ready and plays, or it has ended
 * (code 0) or failed (the player's error code).
 */
public interface IAudioListener {
    void playReady();

    void playEnd(int code);
}

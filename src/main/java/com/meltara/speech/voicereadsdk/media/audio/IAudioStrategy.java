package com.meltara.speech.voicereadsdk.media.audio;

import android.content.Context;

/**
 * The ad audio player a page holds (AudioPlayManager.getAudioStrategy()).
 */
public interface IAudioStrategy {
    void init(Context context);

    /** Plays a URL, a file path or an "asset:///name" of the app's assets from the start. */
    void play(String url);

    /** Goes on with the paused audio. */
    void replay();

    void pause();

    void stop();

    /** Stops playing and frees the player. */
    void release(Context context);

    long getCurrentPosition();

    long getDuration();

    String getCurrentPlayUrl();

    void setAudioListener(IAudioListener listener);
}

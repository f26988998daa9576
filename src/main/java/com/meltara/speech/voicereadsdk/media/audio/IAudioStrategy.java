package com.meltara.speech.voicereadsdk.media.audio;

import android.content.Context;

/**
 * The ad audio player a page holds; the other members come with the audio pages.
 */
public interface IAudioStrategy {
    /** Stops playing and frees the player. */
    void release(Context context);
}

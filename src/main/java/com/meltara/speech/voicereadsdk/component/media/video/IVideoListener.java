package com.meltara.speech.voicereadsdk.component.media.video;

import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;

/**
 * What a video page hears from the player: the IAudioListener calls, and that playback stalls to
 * buffer.
 */
public interface IVideoListener extends IAudioListener {
    void onPlayBuffering();
}

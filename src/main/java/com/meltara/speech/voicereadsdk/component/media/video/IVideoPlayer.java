package com.meltara.speech.voicereadsdk.component.media.video;

import android.view.SurfaceHolder;
import android.view.TextureView;

import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;

/** The video pages' player. */
public interface IVideoPlayer {
    void setMediaUrl(String url);

    void play();

    /** Prepares the set URL without playing it. */
    void prepare();

    void pause();

    /** Goes on playing after a pause. */
    void restart();

    void stop();

    void release();

    long getDuration();

    long getCurrentPosition();

    void setDeviceMuted(boolean muted);

    boolean isMute();

    /** 1 plays the video over and over, 0 once. */
    void setRepeatMode(int repeatMode);

    void attachSurface(SurfaceHolder holder);

    void detachSurface(SurfaceHolder holder);

    /** Draws the video into a TextureView (the goods and live pages) instead of a surface. */
    void setVideoTextureView(TextureView textureView);

    void attachRatioFrameLayout(AspectRatioFrameLayout frame);

    void setAudioListener(IAudioListener listener);

    void removeAudioListener(IAudioListener listener);
}

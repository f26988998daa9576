package com.meltara.speech.voicereadsdk.component.media.video;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;

import java.io.IOException;

/** IVideoPlayer on MediaPlayer: prepares the URL, plays when asked (at once or once prepared). */
public class MediaVideoPlayer implements IVideoPlayer {
    private final MediaPlayer player = new MediaPlayer();
    private boolean prepared;
    private boolean playWhenReady;
    private IAudioListener listener;
    private AspectRatioFrameLayout ratioFrame;
    private boolean muted;

    public MediaVideoPlayer() {
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (listener != null) listener.playReady();
            if (playWhenReady) mp.start();
        });
        player.setOnCompletionListener(mp -> {
            if (listener != null) listener.playEnd(0);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (listener != null) listener.playEnd(what);
            return true;
        });
        // Buffering stalls reach a video listener (IVideoListener) only.
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && listener instanceof IVideoListener) {
                ((IVideoListener) listener).onPlayBuffering();
            }
            return false;
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (ratioFrame != null && height > 0) ratioFrame.setAspectRatio(width / (float) height);
        });
    }

    @Override
    public void setMediaUrl(String url) {
        prepared = false;
        player.reset();
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            if (listener != null) listener.playEnd(-1);
        }
    }

    @Override
    public void play() {
        playWhenReady = true;
        if (prepared) player.start();
    }

    @Override
    public void prepare() {
        playWhenReady = false;
    }

    @Override
    public void pause() {
        playWhenReady = false;
        if (prepared && player.isPlaying()) player.pause();
    }

    @Override
    public void restart() {
        play();
    }

    @Override
    public void stop() {
        playWhenReady = false;
        if (prepared) player.stop();
        prepared = false;
    }

    @Override
    public void release() {
        prepared = false;
        player.release();
    }

    @Override
    public long getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    @Override
    public void setDeviceMuted(boolean muted) {
        this.muted = muted;
        float volume = muted ? 0f : 1f;
        player.setVolume(volume, volume);
    }

    @Override
    public boolean isMute() {
        return muted;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        player.setLooping(repeatMode != 0);
    }

    @Override
    public void attachSurface(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void detachSurface(SurfaceHolder holder) {
        player.setDisplay(null);
    }

    @Override
    public void setVideoTextureView(TextureView textureView) {
        if (textureView.isAvailable()) {
            player.setSurface(new Surface(textureView.getSurfaceTexture()));
        }
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                player.setSurface(new Surface(texture));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                player.setSurface(null);
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
    }

    @Override
    public void attachRatioFrameLayout(AspectRatioFrameLayout frame) {
        ratioFrame = frame;
    }

    @Override
    public void setAudioListener(IAudioListener listener) {
        this.listener = listener;
    }

    @Override
    public void removeAudioListener(IAudioListener listener) {
        if (this.listener == listener) this.listener = null;
    }
}

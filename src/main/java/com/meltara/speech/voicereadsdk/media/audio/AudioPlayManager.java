package com.meltara.speech.voicereadsdk.media.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

/**
 * The SDK's one audio player, on MediaPlayer.
 */
public final class AudioPlayManager {
    private static final String ASSET = "asset:///";
    private static final MediaPlayerStrategy STRATEGY = new MediaPlayerStrategy();

    private AudioPlayManager() {
    }

    public static IAudioStrategy getAudioStrategy() {
        return STRATEGY;
    }

    static final class MediaPlayerStrategy implements IAudioStrategy {
        private Context context;
        private MediaPlayer player;
        private IAudioListener listener;
        private String url;
        private boolean prepared;

        @Override
        public void init(Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        public void play(String url) {
            this.url = url;
            prepared = false;
            MediaPlayer mp = player();
            try {
                mp.reset();
                if (url.startsWith(ASSET)) {
                    try (AssetFileDescriptor fd = context.getAssets().openFd(url.substring(ASSET.length()))) {
                        mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                    }
                } else {
                    mp.setDataSource(url);
                }
                mp.prepareAsync();
            } catch (Exception e) {
                if (listener != null) {
                    listener.playEnd(-1);
                }
            }
        }

        private MediaPlayer player() {
            if (player == null) {
                player = new MediaPlayer();
                player.setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
                player.setOnPreparedListener(mp -> {
                    prepared = true;
                    mp.start();
                    if (listener != null) {
                        listener.playReady();
                    }
                });
                player.setOnCompletionListener(mp -> {
                    if (listener != null) {
                        listener.playEnd(0);
                    }
                });
                player.setOnErrorListener((mp, what, extra) -> {
                    prepared = false;
                    if (listener != null) {
                        listener.playEnd(what);
                    }
                    return true;
                });
            }
            return player;
        }

        @Override
        public void replay() {
            if (player != null && prepared && !player.isPlaying()) {
                player.start();
            }
        }

        @Override
        public void pause() {
            if (player != null && prepared && player.isPlaying()) {
                player.pause();
            }
        }

        @Override
        public void stop() {
            if (player != null && prepared) {
                player.stop();
                prepared = false;
            }
        }

        @Override
        public void release(Context context) {
            if (player != null) {
                player.release();
                player = null;
            }
            prepared = false;
            listener = null;
            url = null;
        }

        @Override
        public long getCurrentPosition() {
            return player != null && prepared ? player.getCurrentPosition() : 0;
        }

        @Override
        public long getDuration() {
            return player != null && prepared ? player.getDuration() : 0;
        }

        @Override
        public String getCurrentPlayUrl() {
            return url;
        }

        @Override
        public void setAudioListener(IAudioListener listener) {
            this.listener = listener;
        }
    }
}

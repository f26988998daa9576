package com.meltara.speech.voicereadsdk.ui.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.listener.InteractiveVideoShowListener;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.component.media.video.VideoPlayerFactory;
import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;

/**
 * The interaction task's strategy video ("VIDEO_URL"): it plays, and when it ends its cover fades
 * in with the draws needed ("EXTRA_NEED_TIMES") and the button back to the draws.
 */
public class InteractiveStrategyVideoActivity extends BaseActivity2 {

    public View coverLayout;
    public IVideoPlayer videoPlayer;
    private SurfaceView playerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_interactive_strategy_video);
        coverLayout = findViewById(R.id.xlx_voice_layout_cover);
        playerView = findViewById(R.id.xlx_voice_player_view);
        ((TextView) findViewById(R.id.xlx_voice_tv_need_times))
                .setText(String.format("抽奖%d次即可领取奖励", getIntent().getIntExtra("EXTRA_NEED_TIMES", 0)));
        findViewById(R.id.xlx_voice_tv_strategy_button).setOnClickListener(v -> finish());
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(v -> finish());

        videoPlayer = VideoPlayerFactory.newVideoPlayer(this);
        videoPlayer.attachSurface(playerView.getHolder());
        videoPlayer.setAudioListener(new IAudioListener() {
            @Override
            public void playReady() {
            }

            @Override
            public void playEnd(int code) {
                ObjectAnimator show = ObjectAnimator.ofFloat(coverLayout, "alpha", 0f, 1f);
                show.setDuration(300);
                show.addListener(new InteractiveVideoShowListener(InteractiveStrategyVideoActivity.this));
                show.start();
            }
        });
        videoPlayer.setMediaUrl(getIntent().getStringExtra("VIDEO_URL"));
        videoPlayer.play();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.restart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoPlayer.detachSurface(playerView.getHolder());
        videoPlayer.release();
    }
}

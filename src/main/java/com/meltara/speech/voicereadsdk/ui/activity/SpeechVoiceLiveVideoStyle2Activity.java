package com.meltara.speech.voicereadsdk.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.listener.LiveCoinCountAnimListener;
import com.meltara.speech.listener.RetryPage;
import com.meltara.speech.voicereadsdk.R;

/**
 * The live-stream page, style 2 (livePageShowModel 2): counts the likes and pops their combo
 * ("x5 ") over the like button at each tap.
 */
public class SpeechVoiceLiveVideoStyle2Activity extends RetryPage {

    public TextView coinCountView;
    public int coinCount;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_live_video_style2;
    }

    @Override
    public void initViews() {
        super.initViews();
        coinCountView = findViewById(R.id.xlx_voice_tv_coin_count);
    }

    @Override
    public void updateLoveNumber(int number) {
        loveNumberText.setText(String.valueOf(number));
        coinCount = number;
        coinCountView.setVisibility(View.VISIBLE);
        AnimatorSet pop = new AnimatorSet();
        pop.playTogether(ObjectAnimator.ofFloat(coinCountView, "scaleX", 1.6f, 1f),
                ObjectAnimator.ofFloat(coinCountView, "scaleY", 1.6f, 1f));
        pop.setDuration(300);
        pop.addListener(new LiveCoinCountAnimListener(this));
        pop.start();
    }
}

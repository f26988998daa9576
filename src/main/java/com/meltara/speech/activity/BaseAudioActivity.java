/*
 * Audio landing-page base that gets the shared audio strategy in initData and binds views before
 * advancing the step sequencer once init finishes. It releases the strategy at most once, either
 * in onPause when the activity is finishing or in onDestroy.
 */
package com.meltara.speech.activity;

import com.meltara.speech.volume.VolumeReceiver;
import com.meltara.speech.voicereadsdk.media.audio.AudioPlayManager;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;

/**
 * 音频页面基类
 */
public abstract class BaseAudioActivity extends BaseAdActivity {

    public IAudioStrategy audioStrategy;
    /**
     * Guards the release so the finishing-pause path and onDestroy do not both release the
     * strategy.
     */
    public boolean released = false;

    public VolumeReceiver volumeReceiver;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!released) {
            audioStrategy.release(this);
            released = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isFinishing() && !released) {
            audioStrategy.release(this);
            released = true;
        }
    }

    @Override
    public void initData() {
        volumeReceiver = new VolumeReceiver(this);
        audioStrategy = AudioPlayManager.getAudioStrategy();
        audioStrategy.init(this);
    }

    @Override
    public void onInitFinished() {
        bindViews();
        stepSequencer.advance();
    }

    public abstract void bindViews();
}

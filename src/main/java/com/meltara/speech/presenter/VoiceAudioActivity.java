/*
 * Abstract activity base that sets up voice reading and audio playback in initData and tears them
 * down in onDestroy. initData creates a VoiceReadController linked to this activity and its ad
 * detail, and obtains and initialises the shared audio strategy. onDestroy releases that strategy,
 * stops and frees the controller's recorder, and clears the controller's references to the
 * activity, session and ad detail.
 */
package com.meltara.speech.presenter;

import android.media.AudioRecord;

import com.meltara.speech.listener.BaseAdActivity;
import com.meltara.speech.voicereadsdk.media.audio.AudioPlayManager;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.utils.Request2;

import app.voice.core.listener.VoiceReadController;

public abstract class VoiceAudioActivity extends BaseAdActivity {
    public VoiceReadController voiceReadController;

    public IAudioStrategy audioStrategy;

    @Override
    public void initData() {
        // The controller receives the adDetail reference held at this moment; a later reassignment
        // of the activity's field is not seen by the controller.
        VoiceReadController controller = new VoiceReadController();
        this.voiceReadController = controller;
        controller.activity = this;
        controller.adDetail = this.adDetail;
        IAudioStrategy audioStrategy = AudioPlayManager.getAudioStrategy();
        this.audioStrategy = audioStrategy;
        // Paired with release(this) in onDestroy, both using this activity.
        audioStrategy.init(this);
    }

    @Override
    public void onDestroy() {
        // initData must have run before this point, since audioStrategy and voiceReadController
        // are used here without null checks.
        super.onDestroy();
        this.audioStrategy.release(this);
        // Release the recorder and drop the controller's references.
        VoiceReadController controller = this.voiceReadController;
        Request2 recorder = controller.recorder;
        if (recorder != null) {
            // The recorder is marked not ready before its AudioRecord is released and dropped, so
            // it is left idle with no native recorder attached.
            recorder.status = Request2.Status.STATUS_NO_READY;
            AudioRecord audioRecord = recorder.audioRecord;
            if (audioRecord != null) {
                audioRecord.release();
                recorder.audioRecord = null;
            }
            controller.recorder = null;
        }
        if (controller.activity != null) {
            controller.activity = null;
        }
        if (controller.session != null) {
            controller.session = null;
        }
        if (controller.adDetail != null) {
            controller.adDetail = null;
        }
    }

    // Back presses are ignored on this screen.
    @Override
    public void onBackPressed() {
    }
}

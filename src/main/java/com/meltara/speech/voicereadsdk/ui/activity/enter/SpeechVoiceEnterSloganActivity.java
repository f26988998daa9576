package com.meltara.speech.voicereadsdk.ui.activity.enter;

import android.widget.TextView;

import com.meltara.speech.activity.BaseAudioActivity;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

import java.util.Arrays;

import app.speech.ui.playback.VoiceImageEntryAnimation;
import app.voice.slogan.SloganSkipStep;

/**
 * The slogan's entry page: the record button turns in while the slogan fades in
 * (VoiceImageEntryAnimation), then SloganSkipStep opens the ad's first page and closes this one.
 */
public class SpeechVoiceEnterSloganActivity extends BaseAudioActivity {

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_enter_slogan;
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.xlx_voice_tv_content)).setText(adDetail.adContent);
    }

    @Override
    public void initStatistics() {
    }

    @Override
    public void bindViews() {
        XlxVoiceCustomVoiceImage voiceImage = findViewById(R.id.xlx_voice_iv_voice);
        VoiceImageEntryAnimation entry = new VoiceImageEntryAnimation(findViewById(R.id.xlx_voice_layout_root),
                voiceImage, findViewById(R.id.xlx_voice_tv_content), findViewById(R.id.xlx_voice_iv_close),
                findViewById(R.id.xlx_voice_tv_count_down), false, 0, adDetail);
        stepSequencer.steps = Arrays.asList(entry, new SloganSkipStep(this));
    }
}

package com.meltara.speech.voicereadsdk.ui.activity.mutual;

import android.widget.TextView;

import com.meltara.speech.download.ViewRefs;
import com.meltara.speech.presenter.VoiceAudioActivity;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ui.widget.CountDownTextView;
import com.meltara.speech.voicereadsdk.ui.widget.XfermodeTextView;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

import java.util.Arrays;

import app.speech.ui.playback.AdPageNavigator;
import app.voice.core.verify.TipViewer;

/**
 * The slogan reading page: hold the button and read the ad's slogan aloud; the recording is
 * uploaded and matched, and a match leads on to the ad's next page.
 */
public class SpeechVoiceSloganReadActivity extends VoiceAudioActivity {
    public TipViewer tipViewer;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_slogan_read;
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void initViews() {
        TextView hintView = findViewById(R.id.xlx_voice_tv_hint);
        hintView.setText(adDetail.adContent);
        XfermodeTextView contentText = findViewById(R.id.xlx_voice_tv_content);
        contentText.setText(adDetail.adContent);
        ViewRefs viewRefs = new ViewRefs();
        viewRefs.gestureGuide = findViewById(R.id.xlx_voice_gesture_guide);
        XlxVoiceCustomVoiceImage voiceImage = findViewById(R.id.xlx_voice_iv_voice);
        CountDownTextView countDownView = findViewById(R.id.xlx_voice_tv_count_down);
        tipViewer = new TipViewer(this, voiceReadController, adDetail, voiceImage,
                findViewById(R.id.xlx_voice_tv_ad_tip), viewRefs, hintView, contentText, countDownView, false);
    }

    @Override
    public void initStatistics() {
    }

    @Override
    public void onInitFinished() {
        // Reading first, then the page routing goes on to the ad's next page.
        stepSequencer.steps = Arrays.asList(tipViewer, new AdPageNavigator(this, this, adDetail));
        stepSequencer.advance();
    }
}

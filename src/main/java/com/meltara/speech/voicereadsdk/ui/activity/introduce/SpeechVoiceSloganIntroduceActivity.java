package com.meltara.speech.voicereadsdk.ui.activity.introduce;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltara.speech.activity.BaseAudioActivity;
import com.meltara.speech.voicereadsdk.R;

import java.util.Arrays;

import app.speech.ui.playback.AdPageNavigator;
import app.speech.ui.playback.SpeechPlayPresenter;

/**
 * The listening page: the ad's card drops in while its spoken introduction plays, then the page
 * routing goes on to the ad's next page.
 */
public class SpeechVoiceSloganIntroduceActivity extends BaseAudioActivity {

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_slogan_introduce;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.xlx_voice_tv_ad_name)).setText(adDetail.adName);
        ((TextView) findViewById(R.id.xlx_voice_tv_ad_content)).setText(adDetail.adContent);
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void initStatistics() {
    }

    @Override
    public void bindViews() {
        View card = findViewById(R.id.xlx_voice_layout_card);
        ViewGroup container = findViewById(R.id.xlx_voice_layout_listen);
        String audio = adDetail.advertVoiceIntroduce != null ? adDetail.advertVoiceIntroduce.audio : null;
        stepSequencer.steps = Arrays.asList(new SpeechPlayPresenter(this, card, container, audioStrategy, audio),
                new AdPageNavigator(this, this, adDetail));
    }
}

package com.meltara.speech.voicereadsdk.ui.activity.mutual;

import android.view.View;
import android.widget.TextView;

import com.meltara.speech.dialog.NoviceExitDialog;

import com.meltara.speech.download.ViewRefs;
import com.meltara.speech.presenter.SloganReadCallback;
import com.meltara.speech.presenter.VoiceAudioActivity;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ui.widget.CountDownTextView;
import com.meltara.speech.voicereadsdk.ui.widget.XfermodeTextView;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

import java.util.Arrays;

import app.speech.ui.playback.AdPageNavigator;
import app.speech.ui.playback.GuideFlow;
import app.voice.core.verify.ReadingTipPresenter;

/**
 * The slogan reading page: hold the button and read the ad's slogan aloud; the recording is
 * uploaded and matched, and a match leads on to the ad's next page.
 */
public class SpeechVoiceSloganReadActivity extends VoiceAudioActivity {
    public ReadingTipPresenter tipPresenter;
    /** The new-user guide on the record button; it runs beside the reading when the page config asks for it. */
    public GuideFlow guideFlow;
    /** The reading page's state as its retain dialog reads it; nothing in the code sets it. */
    public static int sPageState;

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
        tipPresenter = new ReadingTipPresenter(this, voiceReadController, adDetail, voiceImage,
                findViewById(R.id.xlx_voice_tv_ad_tip), viewRefs, hintView, contentText, countDownView, false);
        guideFlow = new GuideFlow(true, false, viewRefs, findViewById(R.id.xlx_voice_guide_start),
                findViewById(R.id.xlx_voice_guide_step_one), findViewById(R.id.xlx_voice_guide_step_two),
                findViewById(R.id.xlx_voice_guide_start_tip), findViewById(R.id.xlx_voice_guide_mask),
                findViewById(R.id.xlx_voice_guide_step_one_hint), findViewById(R.id.xlx_voice_guide_voice_hint),
                findViewById(R.id.xlx_voice_guide_step_two_hint), findViewById(R.id.xlx_voice_guide_close),
                findViewById(R.id.xlx_voice_guide_end), voiceImage, audioStrategy, adDetail, pageConfig);
    }

    @Override
    public void initStatistics() {
    }

    @Override
    public void onInitFinished() {
        // The new-user guide (it goes on at once, running beside the reading), the reading, then the
        // page routing goes on to the ad's next page.
        stepSequencer.steps = Arrays.asList(guideFlow, tipPresenter, new AdPageNavigator(this, this, adDetail));
        stepSequencer.advance();
    }

    /** Back asks in the retain dialog whether to read on (the page stays) or give the reward up (the ad's pages close). */
    @Override
    public void onBackPressed() {
        NoviceExitDialog dialog = new NoviceExitDialog(this, adDetail.adId, adDetail.readingPageExit);
        dialog.listener = new SloganReadCallback(this);
        dialog.show();
    }

    /** Shows how to read again: the waiting tip, the countdown if asked for, and the hand over the button if asked for. */
    public void showTips(boolean countDown, boolean guide) {
        tipPresenter.showTip("tip_waiting");
        tipPresenter.countDownView.setVisibility(countDown ? View.VISIBLE : View.GONE);
        if (guide) {
            tipPresenter.viewRefs.gestureGuide.setVisibility(View.VISIBLE);
            tipPresenter.viewRefs.gestureGuide.guideImageView.setImageResource(R.drawable.xlx_voice_open_package_guide_click);
            tipPresenter.viewRefs.gestureGuide.startGuide(true);
        }
    }
}

package com.meltara.speech.voicereadsdk.ui.activity.mutual;

import android.view.View;
import android.widget.TextView;

import com.meltara.speech.dialog.ExitTipDialog;
import com.meltara.speech.download.ViewRefs;
import com.meltara.speech.presenter.VoiceAudioActivity;
import com.meltara.speech.presenter.VoiceOpenActionCallback;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ui.widget.CountDownTextView;
import com.meltara.speech.voicereadsdk.ui.widget.GestureGuideView;
import com.meltara.speech.voicereadsdk.ui.widget.XfermodeTextView;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

import java.util.Arrays;

import app.speech.ui.playback.AdPageNavigator;
import app.speech.ui.playback.VoiceReadPresenter;
import app.voice.anim.StepState;
import app.voice.core.verify.ReadingTipPresenter;

/**
 * The open page (an ad with sloganType 4): read the phrase aloud (recorded, uploaded and matched),
 * then press the button to open the packet; the opening runs the ad's link task and its audio, then
 * the page routing goes on. Back asks in ExitTipDialog whether to give the reward up.
 */
public class SpeechVoiceOpenActivity extends VoiceAudioActivity {
    public ReadingTipPresenter tipPresenter;
    public VoiceReadPresenter readPresenter;
    /** The step state the routing gets once the packet is open: paused while the link task's web page is open. */
    public StepState micState = new StepState();
    /** Set once the link task's page has been asked for. */
    public boolean linkPending;

    public static void setLinkOpened(SpeechVoiceOpenActivity activity, boolean opened) {
        activity.micState.paused = opened;
    }

    public static void setLinkPending(SpeechVoiceOpenActivity activity, boolean pending) {
        activity.linkPending = pending;
    }

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_open;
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
        GestureGuideView guideView = findViewById(R.id.xlx_voice_gesture_guide);
        ViewRefs viewRefs = new ViewRefs();
        viewRefs.gestureGuide = guideView;
        XlxVoiceCustomVoiceImage voiceImage = findViewById(R.id.xlx_voice_iv_voice);
        CountDownTextView countDownView = findViewById(R.id.xlx_voice_tv_count_down);
        TextView tipView = findViewById(R.id.xlx_voice_tv_ad_tip);
        TextView closeTipView = findViewById(R.id.xlx_voice_tv_close_tip);
        closeTipView.setOnClickListener(v -> onBackPressed());
        tipPresenter = new ReadingTipPresenter(this, voiceReadController, adDetail, voiceImage, tipView, viewRefs,
                hintView, contentText, countDownView, false);
        readPresenter = new VoiceReadPresenter(adDetail, voiceImage, tipView, contentText, closeTipView, guideView);
        readPresenter.readStateListener = new VoiceOpenActionCallback(this);
    }

    @Override
    public void initStatistics() {
    }

    @Override
    public void onInitFinished() {
        // The reading, then the opening, then the page routing goes on to the ad's next page.
        stepSequencer.steps = Arrays.asList(tipPresenter, readPresenter, new AdPageNavigator(this, this, adDetail));
        stepSequencer.advance();
    }

    @Override
    public void onBackPressed() {
        new ExitTipDialog(this, adDetail.clickPageExitAlter, adDetail.adId).show();
    }
}

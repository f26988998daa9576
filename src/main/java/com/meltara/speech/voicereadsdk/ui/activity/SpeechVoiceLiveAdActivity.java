package com.meltara.speech.voicereadsdk.ui.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.meltara.speech.download.AdShowReporter;
import com.meltara.speech.download.ImageLoaderUtil;
import com.meltara.speech.listener.BaseAdActivity;
import com.meltara.speech.listener.LiveAdClickListener;
import com.meltara.speech.listener.LiveAdCloseClickListener;
import com.meltara.speech.listener.LiveCheckCallback2;
import com.meltara.speech.net.RequestParams;
import com.meltara.speech.report.ExperienceApi;
import com.meltara.speech.voicereadsdk.R;

import java.util.Collections;

/**
 * The live ad (advertType 5): its button opens the live room in the app that plays it
 * (LiveAdClickListener); back from the room, the stay check (LiveCheckCallback2) either grants the
 * reward (LiveAdSuccessDialog) or tells how many seconds are still to stay.
 */
public class SpeechVoiceLiveAdActivity extends BaseAdActivity {

    public boolean hasClicked;
    /** 1 once the live room was opened, until the return checks the stay. */
    public int liveOpenState;
    public View animationView;
    public TextView durationTipView;
    public String durationTipFormat;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_live_ad;
    }

    @Override
    public void initData() {
        durationTipFormat = adDetail.advertLive.getDurationTip();
    }

    @Override
    public void initViews() {
        ImageLoaderUtil.loadImage2(this, adDetail.iconUrl, findViewById(R.id.xlx_voice_iv_ad_icon));
        ((TextView) findViewById(R.id.xlx_voice_tv_ad_name)).setText(adDetail.adName);
        ((TextView) findViewById(R.id.xlx_voice_tv_ad_desc)).setText(adDetail.adContent);
        durationTipView = findViewById(R.id.xlx_voice_tv_duration_tip);
        animationView = findViewById(R.id.xlx_voice_iv_finger);
        // The hint over the button beats until the stay is granted.
        ScaleAnimation beat = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        beat.setDuration(500);
        beat.setRepeatMode(Animation.REVERSE);
        beat.setRepeatCount(Animation.INFINITE);
        animationView.startAnimation(beat);
    }

    @Override
    public void initEvents() {
        findViewById(R.id.xlx_voice_tv_go_live).setOnClickListener(new LiveAdClickListener(this));
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new LiveAdCloseClickListener(this));
    }

    @Override
    public void initStatistics() {
        AdShowReporter.reportShowSuccess(adDetail.advertType + "", adDetail.taskType + "", "ad_page");
    }

    /** Back from the live room: the stay is checked once per opening. */
    @Override
    public void onResume() {
        super.onResume();
        if (liveOpenState == 1) {
            liveOpenState = 0;
            ExperienceApi.Holder.INSTANCE.service.checkLiveSuccess(RequestParams.create(
                    Collections.singletonMap("logId", adDetail.logId))).enqueue(new LiveCheckCallback2(this));
        }
    }

    /** Returns the value it stores, as RetryPage.setNetworkOk does. */
    public static boolean markClicked(SpeechVoiceLiveAdActivity activity, boolean clicked) {
        activity.hasClicked = clicked;
        return clicked;
    }
}

package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.adapter.ExperienceGuideAdapter;
import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.listener.ExperienceGuideClickListener;
import com.meltara.speech.listener.ExperienceGuideCloseClickListener;
import com.meltara.speech.listener.ExperienceGuideCountDownTimer;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.GuideTip;
import com.meltara.speech.voicereadsdk.bean.IAdData;
import com.meltara.speech.voicereadsdk.bean.MultipleRewardAdDataProxy;
import com.meltara.speech.voicereadsdk.bean.SingleAdDataProxy;
import com.meltara.speech.voicereadsdk.bean.resp.MultipleRewardAdResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import java.util.HashMap;
import java.util.Map;

/**
 * The native "how to get the reward" guide of a try-the-app ad (GuideLauncher opens it): the
 * guide's posters; "try it now", or the end of its countdown, hands result 274 back so the task
 * begins; close just leaves.
 */
public class SpeechVoiceMultipleRewardExperienceGuideActivity extends BaseActivity2 {

    public IAdData adData;
    public TextView countDownView;
    public ExperienceGuideCountDownTimer countDownTimer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_multiple_reward_experience_guide);
        SingleAdDetailResult single = getIntent().getParcelableExtra("data");
        if (single != null) {
            adData = new SingleAdDataProxy(single);
        } else {
            adData = new MultipleRewardAdDataProxy((MultipleRewardAdResult) getIntent().getParcelableExtra("EXTRA_MULTIPLE_REWARD"));
        }
        GuideTip guideTip = adData.getGuideTip();

        RecyclerView recyclerView = findViewById(R.id.xlx_voice_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ExperienceGuideAdapter(guideTip != null ? guideTip.getMaterialList() : null));
        findViewById(R.id.xlx_voice_tv_experience).setOnClickListener(new ExperienceGuideClickListener(this));
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new ExperienceGuideCloseClickListener(this));
        countDownView = findViewById(R.id.xlx_voice_tv_count_down);

        int seconds = guideTip != null ? guideTip.getCountDownSecond() : 0;
        if (seconds > 0) {
            showCountDown(seconds);
            countDownTimer = new ExperienceGuideCountDownTimer(this, seconds * 1000L, 1000);
            countDownTimer.start();
        }
        reportEvent("experience_guide_view");
    }

    /** Shows the seconds left before the task begins by itself. */
    public void showCountDown(int seconds) {
        countDownView.setText(String.format("%ds后自动开始体验", seconds));
    }

    /** Reports a guide event with how the guide was opened. */
    public void reportEvent(String event) {
        Map<String, Object> data = new HashMap<>();
        data.put("adId", adData.getAdId());
        data.put("isClickExperience", getIntent().getBooleanExtra("is_click_experience", false) ? 1 : 0);
        data.put("isAutoEjectLayerType", getIntent().getBooleanExtra("is_auto_eject_layer_type", false) ? 1 : 0);
        ReportClient.reportEventWithData(event, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}

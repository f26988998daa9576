package com.meltara.speech.voicereadsdk.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.listener.BaseAdActivity;
import com.meltara.speech.listener.BrowseCheckCallback;
import com.meltara.speech.listener.BrowseQuitClickListener;
import com.meltara.speech.listener.BrowseTouchListener;
import com.meltara.speech.listener.BrowseWebViewClient;
import com.meltara.speech.net.RequestParams;
import com.meltara.speech.report.ExperienceApi;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertBrowse;

import java.util.Collections;

import webview.core.client.callback.WebViewCallback;

/**
 * The browse task (advertType 6): the ad's page (adUrl) is browsed for the task's seconds, which
 * count down from the first slide on while the page is shown; then (or when a link leads back to
 * a page already seen) the page moves on: the server checks the browse and the reward follows.
 * Quitting during the countdown shows the retain dialog, which pauses the countdown and the guide.
 */
public class SpeechVoiceBrowseWebViewActivity extends BaseAdActivity {

    public static int slideType;

    public AdvertBrowse advertConfig;
    /** 0 while browsing, 1 once the page has moved on to the check. */
    public int currentStep;
    /** Whether quitting asks to stay first (the countdown has started). */
    public boolean canQuit;
    public long browseTimeMs;
    /** 2 after a failed check, 3 once rewarded. */
    public int rewardState;
    /** The page has moved on from a link back (at most once). */
    public boolean handled;
    /** What the retain dialog paused, to resume when it closes. */
    public boolean webOpened;
    public boolean introduceOpened;

    public WebViewCallback webView;
    public TextView tvCountDown;
    public View errorView;
    public View slideGuide;
    public View slideHint;
    public View quitView;
    /** The slide guide's animation (the hand moves up twice). */
    public ValueAnimator guideView;

    public final Handler handler = new Handler(Looper.getMainLooper());
    private boolean counting;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            browseTimeMs = Math.max(0, browseTimeMs - 1000);
            showCountDown();
            if (browseTimeMs == 0) {
                goNext();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_browse_web_view;
    }

    @Override
    public void initData() {
        advertConfig = adDetail.advertBrowse;
    }

    @Override
    public void initEvents() {
        findViewById(R.id.xlx_voice_iv_back).setOnClickListener(new BrowseQuitClickListener(this));
        findViewById(R.id.xlx_voice_web_view).setOnTouchListener(new BrowseTouchListener(this));
    }

    @Override
    public void initViews() {
        webView = findViewById(R.id.xlx_voice_web_view);
        tvCountDown = findViewById(R.id.xlx_voice_tv_count_down);
        errorView = findViewById(R.id.xlx_voice_tv_error);
        slideGuide = findViewById(R.id.xlx_voice_iv_slide_guide);
        slideHint = findViewById(R.id.xlx_voice_tv_slide_hint);
        guideView = ObjectAnimator.ofFloat(slideGuide, "translationY", 0f, -getResources().getDimension(R.dimen.xlx_voice_dp_105));
        guideView.setDuration(800);
        guideView.setRepeatCount(1);
        if (browseTimeMs == 0) {
            browseTimeMs = advertConfig.getBrowseTime() * 1000L;
        }
        showCountDown();
        showSlideGuide(advertConfig.isShowSlideGuide() == 1);
        webView.setListener(new BrowseWebViewClient(this));
        webView.loadUrl(adDetail.adUrl);
    }

    @Override
    public void initStatistics() {
    }

    private void showCountDown() {
        tvCountDown.setText(String.format("浏览%d秒可领奖励", (browseTimeMs + 999) / 1000));
    }

    /** A slide on the page: the countdown starts with the first one. */
    public void onSlideStart() {
        if (currentStep == 0 && !canQuit) {
            canQuit = true;
            resumeCountDown();
        }
    }

    public void showSlideGuide(boolean show) {
        slideGuide.setVisibility(show ? View.VISIBLE : View.GONE);
        slideHint.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            guideView.start();
        }
    }

    /** Moves on from browsing: the server checks the browse (BrowseCheckCallback). */
    public void goNext() {
        if (currentStep != 0) {
            return;
        }
        currentStep = 1;
        pauseCountDown();
        showSlideGuide(false);
        tvCountDown.setText("正在领取奖励…");
        ExperienceApi.Holder.INSTANCE.service.checkBrowseSuccess(RequestParams.create(Collections.singletonMap("logId", adDetail.logId)))
                .enqueue(new BrowseCheckCallback(this));
    }

    public void rewardSuccess() {
        tvCountDown.setText("奖励已到账");
    }

    /** Stops the countdown; true when it was running. */
    public boolean pauseCountDown() {
        boolean was = counting;
        counting = false;
        handler.removeCallbacks(tick);
        return was;
    }

    public void resumeCountDown() {
        if (!counting && currentStep == 0) {
            counting = true;
            handler.postDelayed(tick, 1000);
        }
    }

    /** Pauses the guide's animation; true when it was running. */
    public boolean pauseGuide() {
        boolean running = guideView.isRunning() && !guideView.isPaused();
        guideView.pause();
        return running;
    }

    public void resumeGuide() {
        guideView.resume();
    }

    public static void setWebOpened(SpeechVoiceBrowseWebViewActivity activity, boolean paused) {
        activity.webOpened = paused;
    }

    public static void setIntroduceOpened(SpeechVoiceBrowseWebViewActivity activity, boolean paused) {
        activity.introduceOpened = paused;
    }

    @Override
    public void onBackPressed() {
        findViewById(R.id.xlx_voice_iv_back).performClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pauseCountDown();
        guideView.removeAllListeners();
        guideView.cancel();
    }
}

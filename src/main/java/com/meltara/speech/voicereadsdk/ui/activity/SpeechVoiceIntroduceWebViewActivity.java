package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltara.speech.listener.BaseAdActivity;
import com.meltara.speech.listener.InteractChangeUrlListener;
import com.meltara.speech.listener.InteractiveQuitClickListener;
import com.meltara.speech.listener.InteractiveStrategyClickListener;
import com.meltara.speech.listener.IntroduceKeywordCallback;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertInteract;
import com.meltara.speech.voicereadsdk.component.animation.AnimationCreator;

import webview.core.client.callback.WebViewCallback;

/**
 * The keyword interaction task (advertType 4): the ad's interaction pages (lotteries) load one at
 * a time; a page that shows one of its keywords counts a draw, which the server checks
 * (IntroduceKeywordCallback, InteractCheckCallback) until the draws needed are done and the reward
 * follows. The button goes on drawing (reload) or changes the page; the strategy video explains it.
 */
public class SpeechVoiceIntroduceWebViewActivity extends BaseAdActivity {

    public AdvertInteract interactInfo;
    public int interactIndex;
    /** A keyword of the loaded page has been found (cleared by reload). */
    public boolean keywordFound;
    public boolean rewardVerified;
    public int userTimes;

    public WebViewCallback webView;
    public View loadingView;
    public TextView tvDrawCount;
    public TextView tvCount;
    public ProgressBar progressBar;
    public TextView drawButton;
    public View hintView;
    public View gestureHintView;
    public View gestureTarget;
    public AnimationCreator.AnimationDisposable gestureAnimator;
    public Runnable hintRunnable;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_introduce_web_view;
    }

    @Override
    public void initData() {
        interactInfo = adDetail.advertInteract;
    }

    @Override
    public void initViews() {
        webView = findViewById(R.id.xlx_voice_web_view);
        loadingView = findViewById(R.id.xlx_voice_tv_loading);
        tvDrawCount = findViewById(R.id.xlx_voice_tv_draw_count);
        tvCount = findViewById(R.id.xlx_voice_tv_count);
        progressBar = findViewById(R.id.xlx_voice_progress);
        drawButton = findViewById(R.id.xlx_voice_tv_draw);
        hintView = findViewById(R.id.xlx_voice_tv_hint);
        gestureHintView = findViewById(R.id.xlx_voice_iv_gesture);
        gestureTarget = drawButton;
        progressBar.setMax(interactInfo.getNeedTimes());
        tvDrawCount.setText("点我抽第1次");
        tvCount.setText(String.format("0/%d", interactInfo.getNeedTimes()));
        webView.setListener(new IntroduceKeywordCallback(this));
        webView.loadUrl(getInteractUrl());
    }

    @Override
    public void initEvents() {
        findViewById(R.id.xlx_voice_iv_back).setOnClickListener(new InteractiveQuitClickListener(this));
        findViewById(R.id.xlx_voice_tv_strategy).setOnClickListener(new InteractiveStrategyClickListener(this));
        findViewById(R.id.xlx_voice_tv_draw).setOnClickListener(new InteractChangeUrlListener(this));
    }

    @Override
    public void initStatistics() {
    }

    public String getInteractUrl() {
        return interactInfo.getInteracts().get(interactIndex).getUrl();
    }

    public String getCurrentUrl() {
        return webView.getUrl();
    }

    public String getTagId() {
        return adDetail.tagId;
    }

    /** Loads the current page again, to draw once more. */
    public void reload() {
        keywordFound = false;
        webView.reload();
    }

    public void showRewardSuccess() {
        hintView.setVisibility(View.GONE);
        tvDrawCount.setText("奖励已到账");
        tvCount.setText(String.format("%d/%d", userTimes, interactInfo.getNeedTimes()));
    }

    public static void setLoading(SpeechVoiceIntroduceWebViewActivity activity, boolean loading) {
        activity.loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public static void setButtonEnabled(SpeechVoiceIntroduceWebViewActivity activity, boolean enabled) {
        activity.drawButton.setEnabled(enabled);
    }

    @Override
    public void onBackPressed() {
        findViewById(R.id.xlx_voice_iv_back).performClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (gestureAnimator != null) {
            gestureAnimator.dispose();
        }
    }
}

/*
 * Shows an advertised product page that the user leaves either by replaying or through a back
 * button that can appear only after a delay. onCreate sets the subclass layout and reads the ad
 * detail and background file path from the intent. It then calls initViews to find the views and
 * wire the replay button, and bindAdData to fill the buy button and attach the click handlers. The
 * back button is hidden for the configured number of seconds and then shown through the shared
 * handler and showBackRunnable. reportAdShow runs at that moment, or at once when there is no
 * delay. onDestroy removes the pending runnable.
 */
package com.meltara.speech.listener;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltara.speech.download.ActivityStack;
import com.meltara.speech.download.AppLaunchHelper;
import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.download.RewardVerifier;
import com.meltara.speech.download.StatusBarUtil;
import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertGoodsInfo;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import java.util.HashMap;
import java.util.Map;

import app.voice.login.ReportApi;

public abstract class AdvertGoodsActivity extends BaseActivity2 {

    public TextView tvGoTiktok;
    public String backgroundFile;
    public SingleAdDetailResult adDetail;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so the
     * delayed runnable runs on that thread.
     */
    public Handler handler = new Handler();
    public Runnable showBackRunnable;
    public TextView tvReplay;
    public View backButton;

    /**
     * The layout must contain the back, go and replay view ids, because initViews and bindAdData
     * call methods on those views without null checks.
     */
    public abstract int getLayoutId();

    public void initViews() {
        backButton = findViewById(R.id.xlx_voice_back);
        tvGoTiktok = findViewById(R.id.xlx_voice_tv_go_tiktok);
        tvReplay = findViewById(R.id.xlx_voice_tv_replay);
        tvReplay.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ReportClient.reportEvent("shopping_replay");
                // result code telling the caller to replay
                setResult(658);
                finish();
            }
        });
    }

    public void bindAdData() {
        // With no ad data, the method returns before any listener is attached, so the back and buy
        // buttons do nothing.
        if (adDetail == null || adDetail.advertGoods == null) {
            return;
        }

        AdvertGoodsInfo advertInfo = adDetail.advertGoods;

        Map<String, Object> params = new HashMap<>();
        params.put("type", "7");
        params.put("landing_type", 0);
        ReportClient.reportEventWithData("landing_page_view", params);

        tvGoTiktok.setText(advertInfo.getBuyButton());

        // The value is in seconds; for example, 3 posts the runnable with a delay of 3000 ms.
        int delayTime = adDetail.advertGoods.getPageCloseShowTime();
        if (delayTime > 0) {
            showBackRunnable = this::showBackButton;
            // The back button stays hidden until showBackRunnable runs, so the user has no way off
            // the page before then, since onBackPressed is empty.
            backButton.setVisibility(View.GONE);
            handler.postDelayed(showBackRunnable, delayTime * 1000);
        } else {
            // A delay of zero or less leaves the back button visible and reports the ad show right
            // away.
            reportAdShow();
        }

        backButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                ReportClient.reportEvent("landing_back_click");
                // Calls finishAll on the shared ActivityStack holder instead of finishing only
                // this activity.
                ActivityStack.Holder.INSTANCE.finishAll();
            }
        });

        tvGoTiktok.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ReportClient.reportEvent("shopping_click");

                BaseAppInfo appInfo = new BaseAppInfo();
                appInfo.setAdId(adDetail.adId);
                appInfo.setLogId(adDetail.logId);
                appInfo.setTagId(adDetail.tagId);
                appInfo.setFromPage("3");
                ReportApi.reportAppInfo(appInfo);

                AppLaunchHelper.openAppOrMarket(
                        AdvertGoodsActivity.this,
                        adDetail.logId,
                        adDetail.advertGoods.getBuyUrlType(),
                        adDetail.advertGoods.getBuyUrl(),
                        adDetail.advertGoods.getPackageNames(),
                        adDetail.advertGoods.getUnInstallTips());
            }
        });

        // Any throwable from the tag-end report is swallowed, so a reporting failure cannot break
        // onCreate.
        try {
            ReportApi.reportTagEnd(adDetail.logId, adDetail.tagId);
        } catch (Throwable e) {
        }
    }

    /**
     * Runs from the handler once the delay ends, and reveals the button before reporting the show.
     */
    private void showBackButton(){
        backButton.setVisibility(View.VISIBLE);
        reportAdShow();
    }

    public void reportAdShow() {
        RewardVerifier.verify(adDetail.logId, adDetail.openLogId, adDetail.icpmOne, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        setContentView(getLayoutId());

        // Either extra may be null if it is absent, and bindAdData returns early when the ad
        // detail is missing.
        adDetail = getIntent().getParcelableExtra("data");
        backgroundFile = getIntent().getStringExtra("EXTRA_BACKGROUND_FILE");

        // initViews must run first, because bindAdData uses tvGoTiktok and backButton, which it
        // assigns.
        initViews();
        bindAdData();
    }

    // the system back key is ignored on this page
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is null when no delay was scheduled; otherwise removal stops showBackButton
        // from running after the activity is destroyed.
        if (showBackRunnable != null) {
            handler.removeCallbacks(showBackRunnable);
        }
    }
}

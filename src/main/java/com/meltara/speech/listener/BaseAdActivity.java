/*
 * Base activity for ad pages. onCreate reads the ad detail, over page, page config and
 * retry-install result from the launching intent and inflates the subclass layout. It then runs
 * the subclass hooks in a fixed order: initData, initEvents, initViews, initStatistics,
 * onInitFinished. When the page config or retry-install result is missing from the intent, it
 * requests it, and the callback is given this activity. A StepSequencer built in onCreate is
 * paused, resumed and cancelled along with the activity lifecycle. The class also handles the
 * microphone permission result and decides from the page count whether the retry-install popup
 * shows.
 */
package com.meltara.speech.listener;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.download.PermissionChecker;
import com.meltara.speech.download.PermissionSettingsHelper;
import com.meltara.speech.download.RetryInstallHelper;
import com.meltara.speech.net.RequestParams;
import com.meltara.speech.net.SimpleHttpCallback;
import com.meltara.speech.report.ExperienceApi;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;
import com.meltara.speech.voicereadsdk.bean.resp.RetryInstallResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.AutoSizeCanceler;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

import java.util.HashMap;
import java.util.Map;

import app.voice.anim.StepSequencer;

public abstract class BaseAdActivity extends BaseActivity2 implements RetryInstallHost, RewardActionMarker {


    public StepSequencer stepSequencer;

    public SingleAdDetailResult adDetail;

    public OverPageResult overPageResult;

    public PageConfig pageConfig;

    public RetryInstallResult retryInstallResult;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adDetail = getIntent().getParcelableExtra("data");
        overPageResult = getIntent().getParcelableExtra("EXTRA_OVER_PAGE");
        pageConfig = getIntent().getParcelableExtra("EXTRA_PAGE_CONFIG");
        retryInstallResult = getIntent().getParcelableExtra("EXTRA_RETRY_INSTALL");
        setContentView(getLayoutId());
        // adDetail must have been passed under "data", or this dereference fails. The show
        // callback fires here only when readFirstSloganForce is false.
        if (!adDetail.readFirstSloganForce) {
            AutoSizeCanceler.stop(this);
            // 展示回调
            if (SpeechVoiceSdk.getAdManger().getVoiceAdListener() != null) {
                SpeechVoiceSdk.getAdManger().getVoiceAdListener().onAdShow();
            }
        }
        // The sequencer must exist before the branch below, which stores an intent-supplied page
        // config in stepSequencer.state.
        stepSequencer = new StepSequencer();
        if (pageConfig == null) {
            ExperienceApi.Holder.INSTANCE.service.getPageConfig(RequestParams.create(null)).enqueue(new PageConfigCallback(this));
        } else {
            stepSequencer.state.pageConfig = pageConfig;
        }
        // initViews runs after initData and initEvents, so view fields assigned in initViews are
        // still unset while those two run.
        initData();
        initEvents();
        initViews();

        initStatistics();

        onInitFinished();

        // An intent-supplied retry-install result is shown at once. Otherwise it is requested, and
        // RetryInstallCallback receives this activity.
        if (retryInstallResult == null) {
            ExperienceApi.Holder.INSTANCE.service.installAgain(RequestParams.create(null))
                    .enqueue(new RetryInstallCallback(this));
        } else {
            showRetryInstallPopup(retryInstallResult);
        }
    }

    /**
     * Returns 0 when the launching intent has no "EXTRA_PAGE_COUNT".
     */
    public int getPageCount() {
        return getIntent().getIntExtra("EXTRA_PAGE_COUNT", 0);
    }


    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initViews();

    public abstract void initEvents();

    public abstract void initStatistics();

    public void onInitFinished() {

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, the microphone request, is handled here. Other codes only reach
        // super.
        if (requestCode == 1) {
            boolean result = PermissionChecker.hasPermission(Manifest.permission.RECORD_AUDIO);
            HashMap<String, Object> map = new HashMap<>();
            // The two reports encode the outcome in opposite ways: issuccess is 0 when granted,
            // while status below is 1 when granted.
            map.put("issuccess", result ? 0 : 1);
            ReportClient.reportEventWithData("voice_auth_click", map);
            ExperienceApi experienceApi = ExperienceApi.Holder.INSTANCE;
            Map<String, Object> params = new HashMap<>();
            params.put("status", result ? 1 : 0);
            experienceApi.service.getAllowMicStatus(RequestParams.create(params)).enqueue(new SimpleHttpCallback<>());
            if (!PermissionChecker.hasPermission(Manifest.permission.RECORD_AUDIO)) {
                if (permissions.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    // 用户点击了“不再提示”，需要跳转到设置页
                    PermissionSettingsHelper.openSettings(this);
                }
            }
        }
    }

    /**
     * Nothing shows when the package name is empty. With readFirst 1, the popup needs a page count
     * of exactly 1. Otherwise promptTiming 1 needs a page count of 1, and any other timing needs
     * more than 1. For example, readFirst 0, promptTiming 2 and page count 1 show nothing.
     */
    public void showRetryInstallPopup(RetryInstallResult data) {
        if (!TextUtils.isEmpty(data.getPackageName())) {
            View decorView = findViewById(android.R.id.content);
            if (adDetail.readFirst == 1 ? getPageCount() == 1 :
                    (data.getPromptTiming() == 1 && getPageCount() == 1) ||
                    (data.getPromptTiming() != 1 && getPageCount() > 1)) {
                RetryInstallHelper.show(this, data, decorView);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (stepSequencer != null) {
            stepSequencer.cancel();
        }
    }

    /**
     * Pause and resume are forwarded so the sequencer's steps stop while the page is not in the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (stepSequencer != null) {
            stepSequencer.pauseStep();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (stepSequencer != null) {
            stepSequencer.resumeStep();
        }
    }
}

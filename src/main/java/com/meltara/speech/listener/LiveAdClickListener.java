/*
 * Handles a click on the live ad. The first click reports app info with fromPage "3" and marks the
 * activity clicked. Every click then tries to open the live link. If that fails, it shows the
 * uninstall tip and opens the market page for the first package name.
 */
package com.meltara.speech.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.meltara.speech.download.AppLaunchHelper;
import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.download.ToastUtil;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveAdActivity;

import java.util.List;

import app.voice.login.ReportApi;

public class LiveAdClickListener extends DebouncedClickListener {

    public final SpeechVoiceLiveAdActivity liveActivity;

    @Override
    public void onDebouncedClick(View v) {
        ReportClient.reportEvent("liv_ad_click");
        // The app info is reported, and markClicked is called with true, only while hasClicked is
        // false.
        if (!liveActivity.hasClicked) {
            BaseAppInfo baseAppInfo = new BaseAppInfo();
            baseAppInfo.setAdId(liveActivity.adDetail.adId);
            baseAppInfo.setLogId(liveActivity.adDetail.logId);
            baseAppInfo.setTagId(liveActivity.adDetail.tagId);
            baseAppInfo.setFromPage("3");
            ReportApi.reportAppInfo(baseAppInfo);
            SpeechVoiceLiveAdActivity.markClicked(liveActivity, true);
        }
        SpeechVoiceLiveAdActivity activity = liveActivity;
        try {
            // The intent carries only the link as data plus NEW_TASK. If no app handles it,
            // startActivity throws and the catch block runs.
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(activity.adDetail.advertLive.getLiveLink()));
            activity.startActivity(intent);
            // Set only when startActivity returned without throwing.
            activity.liveOpenState = 1;
        } catch (Throwable e) {
            // The live app could not be opened: show the tip and send the user to its package
            ToastUtil.showToast(activity.adDetail.advertLive.getUnInstallTips());
            List<String> packageNames = activity.adDetail.advertLive.getPackageNames();
            // With a null or empty package list, only the toast is shown.
            if (packageNames != null && packageNames.size() > 0) {
                AppLaunchHelper.openMarket(activity, packageNames.get(0));
            }
        }
    }

    public LiveAdClickListener(SpeechVoiceLiveAdActivity liveActivity) {
        this.liveActivity = liveActivity;
    }
}

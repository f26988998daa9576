/*
 * Routes a user's actions on an ad landing page: the back action either shows a download-retain
 * dialog or closes every activity tracked by ActivityStack, and the download action picks one of
 * three targets. The target is the download web page when the over-page config says download
 * method 1. It is the app-info page when the config asks for an h5 app-info view and the APK is
 * not on the device yet. Otherwise the downloader's own click handling takes the click.
 */
package com.meltara.speech.download;

import android.content.Context;

import com.meltara.speech.dialog.DownloadRetainDialog;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppInfoActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;

import app.voice.login.ReportApi;

public class AdLandingHelper {

    /**
     * Does nothing unless isBackClick is true; the retain dialog is offered only while the APK is
     * absent and landingBackShow allows it.
     */
    public static void showLandingBackDialog(Context activity, boolean isBackClick,
                                             AppDownloader appDownloader ,
                                             SingleAdDetailResult singleAdDetailResult) {
        if (isBackClick) {
            ReportClient.reportEvent("landing_back_click");
            if (!appDownloader.isApkPresent() &&
                    singleAdDetailResult.landingBackShow.isShow) {
                new DownloadRetainDialog(activity, appDownloader, singleAdDetailResult).show();
            } else {
                ActivityStack.Holder.INSTANCE.finishAll();
            }
        }
    }

    /**
     * Shorthand that treats the click as not coming from the app-info page and tags it with the
     * landing download click source.
     */
    public static void jumpToTarget(Context activity, AppDownloader appDownloader,
                                    OverPageResult overPageInfo,
                                    SingleAdDetailResult singleAdDetailResult){
        jumpToTarget(activity, appDownloader, overPageInfo, singleAdDetailResult, false, "landing_download_click");
    }

    public static void jumpToTarget(Context activity, AppDownloader appDownloader,
                                    OverPageResult overPageInfo,
                                    SingleAdDetailResult singleAdDetailResult, boolean appInfoJump, String clickSource){

        // A null overPageInfo skips this branch and also makes appInfoShowType false below, so the
        // click goes straight to handleAdClick.
        if (overPageInfo != null && overPageInfo.getDownloadMethod() == 1) {
            BaseAppInfo appInfo1 = new BaseAppInfo();
            appInfo1.setAdId(singleAdDetailResult.adId);
            appInfo1.setTitleId(singleAdDetailResult.titleId);
            appInfo1.setLogId(singleAdDetailResult.logId);
            appInfo1.setSloganId(singleAdDetailResult.sloganId);
            appInfo1.setPageId(singleAdDetailResult.pageId);
            appInfo1.setFromPage("3");
            ReportApi.reportAppInfo(appInfo1);

            SpeechWebViewActivity.start(activity, overPageInfo.getDownloadUrl(), singleAdDetailResult, "", "",true);
        } else {
            //appInfo落地页是否要显示
            boolean appInfoShowType = overPageInfo != null && overPageInfo.getAdvertAppInfo().hasAdvertAppInfo && "h5".equals(overPageInfo.getAdvertAppInfo().adAppInfoShowType);
            // When appInfoJump is true the app-info page is skipped even if the config asks for
            // it.
            if (!appInfoJump && appInfoShowType && !appDownloader.isApkPresent()) {
                SpeechVoiceAppInfoActivity.start(activity, singleAdDetailResult,true);
            } else {
                appDownloader.handleAdClick(singleAdDetailResult, clickSource);
            }
        }
    }

}

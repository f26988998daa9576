/*
 * Opens another app or a web link for an ad, and falls back to the store when that fails. With
 * launchStatus 2 it picks the first package in pkgNameList that has a launch intent, copies the
 * download URL to the clipboard and starts that package. Any other status sends the URL as intent
 * data. Any Throwable in either branch reports the failure with logId, shows openErrorTip, records
 * an event and opens the store page of the first listed package.
 */
package com.meltara.speech.download;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.meltara.speech.net.RequestParams;
import com.meltara.speech.net.SimpleHttpCallback;
import com.meltara.speech.report.ExperienceApi;
import com.meltara.speech.report.ReportClient;

import java.util.Collections;
import java.util.List;

public class AppLaunchHelper {

    public static void openAppOrMarket(Context activity, String logId,
                                       int launchStatus, String assistDownloadUrl,
                                       List<String> pkgNameList, String openErrorTip) {

        // pkgName stays empty when no listed package has a launch intent; the launch below then
        // gets no intent, and the throw lands in the catch block.
        String pkgName = "";
        String openUrl = assistDownloadUrl;
        try {
            if (launchStatus == 2) {

                // List order is priority: the first package with a launch intent wins, so later
                // entries are only tried when earlier ones are not installed.
                for (String s : pkgNameList) {
                    Intent launchIntent = activity.getPackageManager()
                            .getLaunchIntentForPackage(s);
                    if (launchIntent != null) {
                        pkgName = s;
                        break;
                    }
                }

                // The URL goes to the clipboard before the launch, so it is available by the time
                // the other app comes up.
                ClipboardManager cmb = (ClipboardManager) activity
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", openUrl);
                cmb.setPrimaryClip(mClipData);

                Intent intent = activity.getPackageManager().getLaunchIntentForPackage(pkgName);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else {
                // 给到一个纯链接即可，通过外界的浏览器直接进行处理
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(openUrl));
                activity.startActivity(intent);
            }
        } catch (Throwable e) {
            // The failure report is fire-and-forget; its callback result is not used here.
            ExperienceApi.Holder.INSTANCE.service.reportAdvertOpenFailed(RequestParams.create(
                    Collections.singletonMap(
                            "logId", logId)))
                    .enqueue(new SimpleHttpCallback<>());
            e.printStackTrace();
            ToastUtil.showToast(openErrorTip);
            ReportClient.reportEvent("shopping_no_install");
            // An empty list skips the store fallback, so only the tip and the reports remain.
            if (pkgNameList.size() > 0) {
                openMarket(activity, pkgNameList.get(0));
            }
        }
    }

    /**
     * 跳转到应用市场
     *
     * @param packageName 应用包名
     */
    public static void openMarket(Context activity, String packageName) {
        // With no app to handle the market scheme, the ActivityNotFoundException is swallowed and
        // nothing opens.
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }
}

/*
 * Shows a retry-install prompt for an ad app whose APK finished downloading but is not installed
 * yet. show checks three things in order: a nonzero ad id, that the package has no launch intent,
 * and that the downloader reports the APK ready. It then uses showType: 1 opens a dialog, 2
 * installs directly and reports a view event, 3 overlays a banner on the window, and any other
 * value does nothing.
 */
package com.meltara.speech.download;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.dialog.RetryInstallDialog;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.RetryInstallResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 如果应用未安装且安装包已下载完成，则提示重试安装
 */
public class RetryInstallHelper {

    public static void show(Context context, RetryInstallResult result, View localLayout) {
        if (result.getAdId() == 0) {
            return;
        }

        // A launch intent means the package is already installed, so there is nothing to retry.
        if (context.getPackageManager().getLaunchIntentForPackage(result.getPackageName()) != null) {
            // 安装成功了
            return;
        }

        // The downloader is looked up by ad id, log id and package name, so it finds the download
        // that was started earlier for the same ad.
        AppDownloader appDownloader = AppDownloader.getInstance(context, String.valueOf(result.getAdId()), String.valueOf(result.getLogId()),result.getPackageName());
        if (!appDownloader.isApkReady()) {
            // 文件没有下载完成
            return;
        }

        if (result.getShowType() == 1) {
            // 弹窗模式
            new RetryInstallDialog(context, result).show();
        } else if (result.getShowType() == 2) {
            // 直接安装，并上报展示事件
            appDownloader.installSilently();
            Map<String, Object> params = new HashMap<>();
            params.put("landingretain_type", 1);
            params.put("adId", result.getAdId());
            ReportClient.reportEventWithData("landingretain_page_view",params);
        } else if (result.getShowType() == 3) {
            // The banner is attached to the top of the whole view hierarchy. If the root is not a
            // ViewGroup, nothing is shown and no event is reported.
            View rootView = localLayout.getRootView();
            if (rootView instanceof ViewGroup) {
                ViewGroup rootViewGroup = (ViewGroup) rootView;

                // Passing attachToRoot false lets the margin params below apply when the view is
                // added.
                ViewGroup realRoot = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.xlx_voice_layout_retry_install, rootViewGroup, false);

                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                MarginLayoutParams params = new MarginLayoutParams(-1,-2);
                int margin = context.getResources().getDimensionPixelOffset(R.dimen.xlx_voice_dp_5);
                // The top margin adds the status bar height, so the banner sits just below the
                // status bar.
                params.setMargins(margin, StatusBarUtil.getStatusBarHeight(context) + margin, margin,0);
                rootViewGroup.addView(realRoot, params);

                // 关闭按钮
                realRoot.findViewById(R.id.xlx_voice_iv_close)
                        .setOnClickListener(new RemoveViewOnClick(rootViewGroup,realRoot));

                // logo
                ImageView ivIcon = realRoot.findViewById(R.id.xlx_voice_iv_icon);
                ImageLoaderUtil.getImageLoader().loadImage(context,result.getSponsorLogo(),ivIcon);

                // 安装按钮
                realRoot.findViewById(R.id.xlx_voice_tv_install)
                        .setOnClickListener(new ReplayClickListener(appDownloader));

                // 文案
                TextView tvTips = realRoot.findViewById(R.id.xlx_voice_tv_retry_tips);
                // The sponsor name is placed in colored quotes through HTML, and the markup is
                // rendered into the TextView.
                tvTips.setText(Html.fromHtml(String.format("<font color='#FF295B'>“%s”</font>已下载完成！<br>请点击安装，前往试玩</font>",
                        result.getSponsorName())));

                Map<String, Object> params2 = new HashMap<>();
                // landingretain_type 2 marks the banner view, and 1 marks the direct install.
                params2.put("landingretain_type", 2);
                params2.put("adId", result.getAdId());
                ReportClient.reportEventWithData("landingretain_page_view",params2);
            }
        }

    }

}

/*
 * Shows a modal that offers to download an advertised app, filled from one ad result passed to the
 * constructor. The constructor inflates the layout, binds the title, body, icon and both button
 * labels from the ad result, and wires the two buttons. onCreate then reports one view event keyed
 * by the ad id. Confirm hands the ad to the downloader unless its download method is "1", then
 * closes. Cancel reports a quit event, closes, and finishes every activity held by the activity
 * stack.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.download.ActivityStack;
import com.meltara.speech.download.AppDownloader;
import com.meltara.speech.download.ImageLoaderUtil;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import java.util.Collections;

/**
 * 下载挽留弹窗
 */
public class DownloadRetainDialog extends BaseDialog2 {

    public TextView titleView;
    public TextView contentView;
    public TextView confirmView;
    public TextView cancelView;
    public ImageView iconView;
    public ViewGroup contentLayout;
    /**
     * Kept so onCreate can report the ad id after construction; the click handlers receive the
     * same object as a parameter.
     */
    public final SingleAdDetailResult adResult;

    public DownloadRetainDialog(@NonNull Context context, AppDownloader appDownloader, SingleAdDetailResult result) {
        super(context, R.style.xlx_voice_dialog);
        adResult = result;
        // Back key and outside taps are both disabled, so the dialog closes only through one of
        // the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        contentLayout = (ViewGroup) LayoutInflater.from(getContext())
                .inflate(R.layout.xlx_voice_dialog_download_hint, null);
        setContentView(contentLayout);

        titleView = contentLayout.findViewById(R.id.xlx_voice_tv_title);
        contentView = contentLayout.findViewById(R.id.xlx_voice_tv_content);

        confirmView = contentLayout.findViewById(R.id.xlx_voice_tv_confirm);
        cancelView = contentLayout.findViewById(R.id.xlx_voice_tv_cancel);
        iconView = contentLayout.findViewById(R.id.xlx_voice_detail_ad_icon);

        titleView.setText(result.adName);
        contentView.setText(result.adContent);
        // landingBackShow must be non-null on the ad result, since both button labels are read
        // from it.
        confirmView.setText(result.landingBackShow.downloadText);
        ImageLoaderUtil.loadImage2(context, result.iconUrl, iconView);
        confirmView.setOnClickListener(v -> onDownloadClick(result, appDownloader, v));
        cancelView.setText(result.landingBackShow.exitText);
        cancelView.setOnClickListener(v -> onQuitClick(result, v));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 弹窗曝光
        ReportClient.reportEventWithData("downloadretain_page_view", Collections.singletonMap("adId", adResult.adId));
    }

    private void onDownloadClick(SingleAdDetailResult result, AppDownloader appDownloader, View v) {
        // 开始下载
        if (!result.downloadMethod.equals("1")) {
            appDownloader.handleAdClick(result, "downloadretain_download_click");
        }
        dismiss();
    }

    private void onQuitClick(SingleAdDetailResult result, View v) {
        // 退出
        ReportClient.reportEventWithData("downloadretain_quit_click", Collections.singletonMap("adId", result.adId));
        dismiss();
        // Finishing all tracked activities after dismissing leaves the whole flow, not only this
        // dialog.
        ActivityStack.Holder.INSTANCE.finishAll();
    }

}

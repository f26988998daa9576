/*
 * Shows a non-cancelable prompt for an ad app, with its logo, name and description, and offers
 * either to close or to install. The constructor gets a downloader keyed by the ad id, log id and
 * package name, and sets it to open the app once it is installed. Both buttons report a click
 * event carrying the ad id before they dismiss. The action button starts a silent install only
 * when the package file is already ready. A page-view event is reported from onCreate.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.download.AppDownloader;
import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.download.ImageLoaderUtil;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.RetryInstallResult;

import java.util.Collections;
import java.util.HashMap;

public class RetryInstallDialog extends BaseDialog2 {

    public RetryInstallResult result;
    public final AppDownloader downloader;


    @Override
    public void dismiss() {
        super.dismiss();
    }


    public RetryInstallDialog(@NonNull Context context, RetryInstallResult result) {
        super(context, R.style.xlx_voice_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.result = result;
        // The ids are turned into strings for the downloader's lookup. Because the instance comes
        // from getInstance, the auto-open setting here also holds for any other holder of the same
        // instance.
        downloader = AppDownloader.getInstance(context, String.valueOf(result.getAdId()), String.valueOf(result.getLogId()), result.getPackageName());
        downloader.setAutoOpenAfterInstall(true);
        // Inflated with a null parent before the findViewById calls below. Those calls look inside
        // this content and would return null if it were not set first.
        setContentView(LayoutInflater.from(context).inflate(R.layout.xlx_voice_dialog_speech_retry_install, null));
        ImageView xlxVoiceDialogIconIv = findViewById(R.id.xlx_voice_dialog_icon_iv);
        TextView xlxVoiceDialogAppNameTv = findViewById(R.id.xlx_voice_dialog_app_name_tv);
        TextView xlxVoiceDialogAppDescTv = findViewById(R.id.xlx_voice_dialog_app_desc_tv);
        View xlxVoiceDialogCloseTv = findViewById(R.id.xlx_voice_dialog_close_tv);
        TextView xlxVoiceDialogActionButton = findViewById(R.id.xlx_voice_dialog_action_button);
        ImageLoaderUtil.loadImage2(context, result.getSponsorLogo(), xlxVoiceDialogIconIv);
        xlxVoiceDialogAppNameTv.setText(result.getSponsorName());
        xlxVoiceDialogAppDescTv.setText(result.getAdvertDetail());
        xlxVoiceDialogCloseTv.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ReportClient.reportEventWithData("landingretain_quit_click",
                        Collections.singletonMap("adId", result.getAdId()));
                dismiss();

            }
        });
        xlxVoiceDialogActionButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ReportClient.reportEventWithData("landingretain_landing_click",
                        Collections.singletonMap("adId", result.getAdId()));
                // When the file is not ready, no download is started here. The dialog only closes.
                if (downloader.isApkReady()) {
                    downloader.installSilently();
                }
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HashMap<String, Object> data = new HashMap<>();
        // The page view is sent with type 0 and the ad id, once per dialog creation.
        data.put("landingretain_type", 0);
        data.put("adId", result.getAdId());
        ReportClient.reportEventWithData("landingretain_page_view", data);
    }

}

/*
 * Asks the user to stay in a single reward task. The exit link is underlined and anti-aliased in
 * initViews. A click on it reports a quit event, dismisses, shows the toastMessage given to the
 * constructor and then finishes every activity tracked by ActivityStack. The confirm click area
 * reports and dismisses before handing over to confirmListener, and onStart reports a page view
 * each time the dialog starts.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.download.ActivityStack;
import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.download.TextViewUtils;
import com.meltara.speech.download.ToastUtil;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.R;

public class RewardSingleQuitTipDialog extends BaseDialog3 {

    public TextView exitView;
    public TextView confirmView;
    public TextView titleView;
    public ImageView iconView;
    public View confirmClickView;
    public final String toastMessage;

    public RewardSingleQuitTipDialog(@NonNull Context context, String uiLink, String toastMessage) {
        super(context, uiLink);
        this.toastMessage = toastMessage;
    }

    @Override
    public void initViews() {
        exitView = findViewById(R.id.xlx_voice_tv_exit);
        exitView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        exitView.getPaint().setAntiAlias(true);
        TextView titleDialog = findViewById(R.id.xlx_voice_tv_dialog_title);
        confirmView = findViewById(R.id.xlx_voice_tv_confirm);
        confirmClickView = findViewById(R.id.xlx_voice_confirm_click);
        titleView = findViewById(R.id.xlx_voice_tv_title);
        iconView = findViewById(R.id.xlx_voice_iv_icon);
        // Only the label is made bold, and clicks are taken by confirmClickView rather than
        // confirmView.
        TextViewUtils.setBold(confirmView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_dialog_multiple_reward_single_quite_tip;
    }

    @Override
    public void initData() {

        // The label is 继续领 followed by the inherited title, and the title part is passed to
        // highlightText with the colour #FFE556. A null title gives 继续领null.
        TextViewUtils.highlightText(confirmView, "继续领" + title, title, "#FFE556");
        exitView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ReportClient.reportEvent("taskretain_quit_click");
                // The order is report, dismiss, toast and then finishAll, so the dialog is closed
                // before the activities that may host it finish.
                dismiss();
                ToastUtil.showToast(toastMessage);
                ActivityStack.Holder.INSTANCE.finishAll();

            }
        });

        confirmClickView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Without a confirmListener, this click only reports the event and closes the
                // dialog.
                ReportClient.reportEvent("taskretain_download_click");
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // This fires each time the dialog starts, so showing it again reports again.
        ReportClient.reportEvent("taskretain_page_view");
    }
}

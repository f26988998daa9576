/*
 * initViews looks up the views, and initData, which uses them, builds the confirm label from the
 * inherited title and wires both clicks. onStart reports a page view every time the dialog starts.
 * Reporting always comes before dismissing on the back path, while the confirm path dismisses
 * first.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.download.ActivityStack;
import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.download.TextViewUtils;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.R;

/**
 * Retention dialog for a mission in progress. Back closes every tracked activity, and confirm
 * hands over to confirmListener.
 */
public class RewardMissionQuitTipDialog extends BaseDialog3 {

    public View backView;
    public TextView changeView;
    public TextView confirmView;
    public TextView titleView;
    public ImageView iconView;

    public RewardMissionQuitTipDialog(@NonNull Context context, String uiLink) {
        super(context, uiLink);
    }

    @Override
    public void initViews() {
        // titleDialog is looked up but never stored.
        TextView titleDialog = findViewById(R.id.xlx_voice_tv_dialog_title);
        backView = findViewById(R.id.xlx_voice_iv_back);
        changeView = findViewById(R.id.xlx_voice_tv_change);
        confirmView = findViewById(R.id.xlx_voice_tv_confirm);
        titleView = findViewById(R.id.xlx_voice_tv_title);
        iconView = findViewById(R.id.xlx_voice_iv_icon);
    }

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_dialog_multiple_reward_mission_continue_quite_tip;
    }

    @Override
    public void initData() {

        // The label is 去领 followed by the inherited title, and the title part is passed to
        // highlightText with the colour #FFE556. A null title would read 去领null.
        TextViewUtils.highlightText(confirmView, "去领" + title, title, "#FFE556");
        backView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ReportClient.reportEvent("keepexperience_taskretain_quit_click");
                // Dismissing before finishAll closes the dialog's window before the activities
                // that may host it are finished.
                dismiss();
                ActivityStack.Holder.INSTANCE.finishAll();
            }
        });
        confirmView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Here the dialog closes before the event is reported. Without a confirmListener,
                // nothing else happens.
                dismiss();
                ReportClient.reportEvent("keepexperience_taskretain_download_click");
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // This is reported on every show, not once per instance.
        ReportClient.reportEvent("keepexperience_taskretain_page_view");
    }
}

/*
 * Retention dialog for web reward tasks, filling the BaseDialog3 hooks getLayoutId, initViews and
 * initData. taskType picks the reported event family: 1 browse, 2 interact, and any other value
 * reports nothing. Continue reports, calls the inherited confirmListener if set, then closes. Exit
 * reports and finishes every tracked activity, and the close icon does the same without reporting.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.os.Bundle;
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
 * 网页奖励任务的挽留弹窗
 */
public class WebRewardQuitDialog extends BaseDialog3 {

    public TextView titleView;
    public TextView contentView;
    public TextView confirmView;
    public TextView exitView;
    public ImageView closeView;
    public TextView dialogTitleView;
    public ImageView iconView;

    // 1：浏览任务，2：互动任务
    public int taskType;

    public WebRewardQuitDialog(@NonNull Context context) {
        super(context, "");
    }

    @Override
    public void initViews() {
        contentView = findViewById(R.id.xlx_voice_tv_content);

        //设置确认挽留按钮样式
        confirmView = findViewById(R.id.xlx_voice_tv_confirm);
        TextViewUtils.setBold(confirmView);
        closeView = findViewById(R.id.xlx_voice_iv_close);
        // The continue listener sits on the xlx_voice_confirm_click view rather than on
        // confirmView, which is only styled bold here.
        findViewById(R.id.xlx_voice_confirm_click).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (taskType == 1) {
                    ReportClient.reportEvent("browse_taskretain_continue_click");
                } else if (taskType == 2) {
                    ReportClient.reportEvent("interact_taskretain_continue_click");
                }
                if (confirmListener != null) {
                    // confirmListener runs before dismiss, so it is called while the dialog is
                    // still showing.
                    confirmListener.onClick(v);
                }
                dismiss();
            }
        });

        //退出挽留按钮
        exitView = findViewById(R.id.xlx_voice_tv_exit);
        exitView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (taskType == 1) {
                    ReportClient.reportEvent("browse_taskretain_quit_click");
                } else if (taskType == 2) {
                    ReportClient.reportEvent("interact_taskretain_quit_click");
                }
                dismiss();
                // Dismisses first, then finishes all tracked activities, which leaves the web task
                // entirely.
                ActivityStack.Holder.INSTANCE.finishAll();
            }
        });

        closeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                ActivityStack.Holder.INSTANCE.finishAll();
            }
        });

        titleView = findViewById(R.id.xlx_voice_tv_title);
        dialogTitleView = findViewById(R.id.xlx_voice_tv_dialog_title);
        iconView = findViewById(R.id.xlx_voice_iv_icon);
    }

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_dialog_web_reward_quite_tip;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (taskType == 1) {
            ReportClient.reportEvent("browse_taskretain_page_view");
        } else if (taskType == 2) {
            ReportClient.reportEvent("interact_taskretain_page_view");
        }
    }

}

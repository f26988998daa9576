/*
 * Shows a full-width dialog that cannot be cancelled, with a confirm button labelled as a
 * countdown. The label is refreshed through onTick2. Pressing confirm calls dismissAndExit. The
 * view and click events are reported only when retainable is false.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.R;

public class TaskCompleteDialog extends BaseRetainDialog {

    public TextView rewardView;
    public TextView confirmView;

    public TaskCompleteDialog(@NonNull Context context) {
        super(context, R.style.xlx_voice_dialog);
        setContentView(R.layout.xlx_voice_dialog_multiple_reward_task_complete_normal);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
        // Sets the scale animation used when this window appears and disappears.
        getWindow().setWindowAnimations(R.style.xlx_voice_scale_animation);
    }

    public final void initView() {
        setCancelable(false);
        TextView title = findViewById(R.id.xlx_voice_tv_title);
        rewardView = findViewById(R.id.xlx_voice_tv_reward);
        confirmView = findViewById(R.id.xlx_voice_tv_confirm);
        TextView titleView = findViewById(R.id.xz_voice_dialog_title);

        confirmView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The click event is reported only when retainable is false, matching the view
                // event in onCreate.
                if (!retainable) {
                    ReportClient.reportEvent("experiencereward_page_click");
                }
                dismissAndExit();
            }
        });
    }

    @Override
    public void onTick2(long remainder) {
        // Remaining milliseconds are rounded to whole seconds, half up. For example, 2499 becomes
        // 2 and 2500 becomes 3.
        confirmView.setText("知道了(" + Math.round(remainder / 1000.0f) + ")");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view event is sent once, when the dialog is first created, and not on each show.
        if (!retainable) {
            ReportClient.reportEvent("experiencereward_page_view");
        }
    }

    @Override
    public void show() {
        // Any Throwable from showing or resizing is caught and ignored, so callers never see an
        // exception from show.
        try {
            super.show();
            WindowManager.LayoutParams layoutParams =
                    getWindow().getAttributes();
            // Width is set after super.show(). Height keeps the value from the layout.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(layoutParams);
        } catch (Throwable e) {
        }
    }
}

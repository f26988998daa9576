/*
 * Shows a reminder dialog whose title, which may contain HTML markup, and two tips come from a
 * duration config. The dialog closes itself after a delay set in that config. If the owning
 * activity has not started yet, show() does not open the dialog. It queues a task in the
 * activity's pending list instead.
 */
package com.meltara.speech.dialog;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.ReduceDurationConfig;

public class ReduceDurationDialog extends BaseDialog2 {

    public final ReduceDurationConfig config;
    public BaseActivity2 activity;

    @Override
    public void show() {
        if (activity.started) {
            super.show();
        } else {
            // The queued task calls ReduceDurationDialog.super.show() directly so that it skips
            // the started check in this override and shows the dialog without queueing it again.
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    ReduceDurationDialog.super.show();
                }

            };
            activity.pendingTasks.add(task);
        }
    }

    public ReduceDurationDialog(@NonNull BaseActivity2 activiy, ReduceDurationConfig config) {
        super(activiy, R.style.xlx_voice_dialog);

        this.activity = activiy;
        this.config = config;
        Window window = getWindow();
        // Dims the content behind the dialog to 85%, which is darker than usual.
        window.setDimAmount(0.85f);
        setContentView(R.layout.xlx_voice_dialog_multipe_reward_reduce_duration);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // 窗口出现动画
        window.setWindowAnimations(R.style.xlx_voice_scale_animation);

        TextView titleView = findViewById(R.id.xlx_voice_tv_title);
        // The title is parsed as HTML, so the config can send inline markup such as bold or
        // colored text.
        titleView.setText(Html.fromHtml(config.getRemindDialogTitle()));

        TextView subTitleView1 = findViewById(R.id.xlx_voice_tv_tip1);
        subTitleView1.setText(config.getRemindDialogTip1());

        TextView subTitleView2 = findViewById(R.id.xlx_voice_tv_tip2);
        subTitleView2.setText(config.getRemindDialogTip2());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The handler is bound to the main looper, so the dismiss runs on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        // A new delayed dismiss is posted each time the dialog starts. The delay is read as
        // seconds, so a config value of 2.5 gives 2500 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ReduceDurationDialog.this.dismiss();
            }
        }, (long) (config.getRemindDialogShowDuration() * 1000F));
    }
}

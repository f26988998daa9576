/*
 * Builds a dialog that cannot be dismissed by back or outside touch, fills its texts from an
 * optional page-exit description and reports that it was viewed. Each of its three buttons reports
 * its own event and then dismisses the dialog. Confirm and help reach the reading activity through
 * the listener. Cancel reports an ad close for the given tag and finishes the activities held by
 * ActivityStack.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.download.ActivityStack;
import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.presenter.SloganReadCallback;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.ReadingPageExit;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceSloganReadActivity;

import app.voice.login.ReportApi;

/**
 * 新手教程有声活动中断挽留
 */
public class NoviceExitDialog extends BaseDialog2 {

    public TextView rewardText;
    public TextView confirmText;
    public TextView cancelText;
    public TextView helpText;
    /**
     * Stays null unless a caller assigns it. The confirm and help handlers cast it to
     * SloganReadCallback to reach its activity, and skip that step while it is null.
     */
    public RetainListener listener;

    public NoviceExitDialog(@NonNull Context context, String tag, ReadingPageExit pageExit) {
        super(context, R.style.xlx_voice_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        LayoutInflater inflater = LayoutInflater.from(context);
        setContentView(inflater.inflate(R.layout.xlx_voice_dialog_novice_exits_retain, null));
        rewardText = findViewById(R.id.xlx_voice_tv_reward);
        confirmText = findViewById(R.id.xlx_voice_tv_confirm);
        cancelText = findViewById(R.id.xlx_voice_tv_cancel);
        // setFlags replaces the whole flag set, which clears anti-aliasing, so the next line turns
        // it back on.
        cancelText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        cancelText.getPaint().setAntiAlias(true);
        helpText = findViewById(R.id.xlx_voice_tv_help);
        helpText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        helpText.getPaint().setAntiAlias(true);
        TextView questionTipView = findViewById(R.id.xlx_voice_tv_question_tip);
        TextView content = findViewById(R.id.xlx_voice_tv_content);
        // Reported when the dialog is built, not when it is shown.
        ReportClient.reportEvent("no_reading_exit_view");
        // With a null pageExit, every text keeps the value from the layout.
        if (pageExit != null) {
            // For example, title "Reward" and defaultReward 5 give "Reward【5】".
            rewardText.setText(pageExit.title + "【" + pageExit.defaultReward + "】");
            questionTipView.setText(pageExit.tip);
            content.setText(pageExit.content);
            confirmText.setText(pageExit.button);
            cancelText.setText(pageExit.cancelButton);
        }
        confirmText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ReportClient.reportEvent("to_read_click");
                if (listener != null) {
                    // 仅校验朗读组件非空
                    ((SloganReadCallback) listener).activity.tipPresenter.getClass();
                }
                // The dialog is dismissed whether or not a listener is set.
                dismiss();
            }
        });
        cancelText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // 上报关闭
                ReportClient.reportEvent("give_up_click");
                // The tag passed to the constructor identifies what is being closed.
                ReportApi.reportAdClose(tag);
                dismiss();
                // Runs after dismiss so the dialog is already gone before its activities are
                // finished.
                ActivityStack.Holder.INSTANCE.finishAll();
            }
        });
        helpText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ReportClient.reportEvent("view_tips_click");
                if (listener != null) {
                    SpeechVoiceSloganReadActivity activity = ((SloganReadCallback) listener).activity;
                    int state = SpeechVoiceSloganReadActivity.sPageState;
                    // Shows the activity's tips after the view_tips_click event has been reported.
                    activity.showTips(false, true);
                }
                dismiss();
            }
        });
    }

    /**
     * Declares no methods. The click handlers only work with implementations that are
     * SloganReadCallback.
     */
    public interface RetainListener {
    }

}

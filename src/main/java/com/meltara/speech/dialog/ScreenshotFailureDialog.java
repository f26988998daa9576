/*
 * Shows a dialog after a screenshot check fails, with text taken from a ScreenshotFail. Its
 * buttons either open the picture guide, reset the upload page, or finish every activity in the
 * ActivityStack. The public verify and callback fields are read only when a button is clicked, so
 * they can be set after the dialog is built. When set, callback must be an UploadPictureCallback,
 * because both click paths cast it.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.download.ActivityStack;
import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.listener.UploadPictureCallback;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.ScreenshotFail;
import com.meltara.speech.voicereadsdk.bean.ScreenshotVerify;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceUploadPictureActivity;

import java.util.HashMap;

public class ScreenshotFailureDialog extends BaseDialog2 {
    
    public TextView tvTitle;
    public TextView tvTipsOne;
    public TextView tvTipsTwo;
    public TextView tvConfirm;
    public TextView tvRemainCount;
    public View ivClose;
    public ScreenshotFail fail;
    public ScreenshotVerify verify;
    public boolean openGuideTip;
    public Callback2 callback;

    public ScreenshotFailureDialog(@NonNull Context context, ScreenshotFail fail, boolean openGuideTip) {
        super(context, R.style.xlx_voice_dialog);
        this.openGuideTip = openGuideTip;
        // Back presses and outside taps cannot dismiss the dialog, so the user must close it
        // through one of its buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.fail = fail;
        setContentView(R.layout.xlx_voice_dialog_multipe_reward_screenshot_failure);
        // setContentView must run first so these lookups find the views, and initViews must run
        // before bindData, which uses every view field.
        initViews();
        bindData();
    }

    public final void bindData() {
        if (fail != null) {
            tvTitle.setText(fail.getTitle());
            tvTipsOne.setText(fail.getTipsOne());
            tvTipsTwo.setText(fail.getTipsTwo());
            // For example, with openGuideTip true the confirm button shows the guide label, and
            // with it false it shows the plain label.
            if (openGuideTip) {
                tvConfirm.setText(fail.getBtnWithGuide());
            } else {
                tvConfirm.setText(fail.getBtn());
            }
        }
        tvRemainCount.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the close icon's space in the layout.
        ivClose.setVisibility(openGuideTip ? View.VISIBLE : View.INVISIBLE);
        tvConfirm.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The guide is only offered when the tip is on and the error is recoverable
                if (!openGuideTip || (verify != null && verify.getErrorType() != 1)) {
                    handleCloseClick(ScreenshotFailureDialog.this);
                } else {
                    // The dialog is dismissed before the guide opens.
                    dismiss();
                    if (callback != null) {
                        ((UploadPictureCallback) callback).activity.openPictureGuide(false);
                    }
                    HashMap<String, Object> hashMap = new HashMap<>();
                    // This branch is reached only when openGuideTip is true, so "1" is always sent
                    // here.
                    hashMap.put("isOpenGuideTip", openGuideTip ? "1" : "0");
                    ReportClient.reportEventWithData("screenshot_verify_error_guide_click", hashMap);
                }
            }
        });
        ivClose.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                handleCloseClick(ScreenshotFailureDialog.this);
            }
        });
    }

    // Closes every activity for an unrecoverable error, otherwise resets the upload page
    public static void handleCloseClick(ScreenshotFailureDialog dialog) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("isOpenGuideTip", dialog.openGuideTip ? "1" : "0");
        ReportClient.reportEventWithData("screenshot_verify_error_close_click", hashMap);
        ScreenshotVerify verify = dialog.verify;
        // A null verify falls through to the reset branch, the same as errorType 1.
        if (verify != null && verify.getErrorType() != 1) {
            dialog.dismiss();
            ActivityStack.Holder.INSTANCE.finishAll();
        } else {
            Callback2 callback = dialog.callback;
            if (callback != null) {
                SpeechVoiceUploadPictureActivity activity = ((UploadPictureCallback) callback).activity;
                // Both the uploaded URL and the local path are cleared before refreshUploadState,
                // so the page redraws with no picture.
                activity.uploadedPictureUrl = null;
                activity.selectedPicturePath = null;
                activity.refreshUploadState();
            }
            dialog.dismiss();
        }
    }

    public final void initViews() {
        tvTitle = findViewById(R.id.xz_voice_dialog_title);
        tvTipsOne = findViewById(R.id.xlx_voice_tv_tips_one);
        tvTipsTwo = findViewById(R.id.xlx_voice_tv_tips_two);
        tvConfirm = findViewById(R.id.xlx_voice_tv_confirm);
        tvRemainCount = findViewById(R.id.xlx_voice_tv_remain_count);
        ivClose = findViewById(R.id.xlx_voice_iv_close);
    }

    /**
     * The interface declares no methods; click handlers cast an instance to UploadPictureCallback
     * to reach its activity.
     */
    public interface Callback2 {
    }
}

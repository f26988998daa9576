/*
 * Dialog that cannot be cancelled, telling the user a screenshot submission is waiting. Its title
 * and two tip lines come from a ScreenshotWait.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.ScreenshotWait;

public class MultipleRewardScreenshotDialog extends BaseDialog2 {


    public TextView titleView;
    public TextView tipsOneView;
    public TextView tipsTwoView;
    public ScreenshotWait screenshotWait;

    public MultipleRewardScreenshotDialog(@NonNull Context context) {
        super(context, R.style.xlx_voice_dialog);
        setContentView(R.layout.xlx_voice_dialog_multipe_reward_screenshot_submit);
        // Neither the back key nor a touch outside closes it, so it must be dismissed from code.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    /**
     * Does nothing while screenshotWait is null. The constructor calls this before the field can
     * be set, so callers assign screenshotWait and then call this again to fill in the text.
     */
    public final void bindScreenshotWait() {
        if (screenshotWait != null) {
            titleView.setText(screenshotWait.getTitle());
            tipsOneView.setText(screenshotWait.getTipsOne());
            tipsTwoView.setText(screenshotWait.getTipsTwo());
        }
    }

    public final void initViews() {
        titleView = findViewById(R.id.xz_voice_dialog_title);
        tipsOneView = findViewById(R.id.xlx_voice_tv_verify_title);
        tipsTwoView = findViewById(R.id.xlx_voice_tv_verify_hint);
        bindScreenshotWait();
    }

    @Override
    public void show() {
        super.show();
    }
}

/*
 * Handles the quit button on the browse page. After reporting the click, it closes every stacked
 * activity unless the page is at step 0 and quitting is allowed. In that case it shows a dialog
 * with the remaining browse seconds and pauses the countdown and guide. The dialog's dismiss
 * listener is given the activity.
 */
package com.meltara.speech.listener;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.meltara.speech.dialog.WebRewardQuitDialog;
import com.meltara.speech.download.ActivityStack;
import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceBrowseWebViewActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BrowseQuitClickListener extends DebouncedClickListener {

    public final SpeechVoiceBrowseWebViewActivity browseActivity;

    @Override
    public void onDebouncedClick(View v) {
        ReportClient.reportEvent("browse_quit_click");
        // The dialog only appears when currentStep is 0 and canQuit is true. Any other state
        // finishes all activities at once.
        if (browseActivity.currentStep != 0 || !browseActivity.canQuit) {
            ActivityStack.Holder.INSTANCE.finishAll();
            return;
        }
        WebRewardQuitDialog webRewardQuitDialog = new WebRewardQuitDialog(browseActivity);
        webRewardQuitDialog.taskType = 1;
        // browseTimeMs is rounded up to whole seconds: 4200 ms gives "5" and 4000 ms gives "4".
        String countdown = String.valueOf(BigDecimal.valueOf(browseActivity.browseTimeMs).divide(BigDecimal.valueOf(1000), 0, RoundingMode.CEILING).intValue());
        webRewardQuitDialog.titleView.setText("继续浏览" + countdown + "秒");

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("只需再浏览 ");
        SpannableString countdownSpannable = new SpannableString(countdown);
        // Both spans cover only the countdown digits, so just the number is colored and enlarged.
        countdownSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF295B")), 0, countdownSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        countdownSpannable.setSpan(new AbsoluteSizeSpan(browseActivity.getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_16)), 0, countdownSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(countdownSpannable);
        builder.append(" 秒，就可以获得奖励啦～");
        webRewardQuitDialog.contentView.setText(builder);
        webRewardQuitDialog.setOnDismissListener(new BrowseWebViewDismissListener(browseActivity));
        webRewardQuitDialog.show();
        // The countdown and the guide pause while the dialog shows; its dismiss resumes what ran.
        browseActivity.webOpened = browseActivity.pauseCountDown();
        browseActivity.introduceOpened = browseActivity.pauseGuide();
    }

    public BrowseQuitClickListener(SpeechVoiceBrowseWebViewActivity browseActivity) {
        this.browseActivity = browseActivity;
    }
}

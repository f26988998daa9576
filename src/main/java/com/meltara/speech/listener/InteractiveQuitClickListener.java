/*
 * Reports a debounced tap on the interactive page's quit control together with the required draw
 * count. It then either calls finishAll on the shared ActivityStack when the reward is verified,
 * or opens a WebRewardQuitDialog saying how many draws remain.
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
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;

import java.util.Collections;

public class InteractiveQuitClickListener extends DebouncedClickListener {

    public final SpeechVoiceIntroduceWebViewActivity introduceActivity;

    public InteractiveQuitClickListener(SpeechVoiceIntroduceWebViewActivity activity) {
        this.introduceActivity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        ReportClient.reportEventWithData("interact_quit_click",
                Collections.singletonMap("needTimes", introduceActivity.interactInfo.getNeedTimes()));
        if (introduceActivity.rewardVerified) {
            ActivityStack.Holder.INSTANCE.finishAll();
        } else {

            // The title reads "continue to the draw" and the body reads "only N more draws and you
            // get the reward".
            WebRewardQuitDialog dialog = new WebRewardQuitDialog(introduceActivity);
            //弹窗类型
            dialog.taskType = 2;
            //设置标题
            dialog.titleView.setText("继续去抽奖");
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            //第一部分文本内容
            ssb.append("只需再抽奖 ");
            //第二部分 数字内容
            SpannableString ss = new SpannableString(String.valueOf(introduceActivity.interactInfo.getNeedTimes() - introduceActivity.userTimes));
            // Both spans cover the whole number and are exclusive at both ends, so the text
            // appended after it does not take on the color or the 16dp size.
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF295B")), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(introduceActivity.getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_16)), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(ss);
            //第三部分 文本内容
            ssb.append(" 次，就可获得奖励哦～");
            dialog.contentView.setText(ssb);
            dialog.show();
        }
    }
}

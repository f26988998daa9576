/*
 * Reward dialog that titles itself with the host app name and closes on a debounced confirm tap;
 * onCreate sets the background dim. The countDownTimer field is never started in this class, only
 * cancelled and cleared on confirm.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.download.AppInfoUtils;
import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.R;

/**
 * 直播奖励弹窗
 */
public class LiveVideoRewardDialog extends BaseDialog2 {

    public TextView rewardText;
    public TextView confirmText;
    public CountDownTimer countDownTimer;

    public LiveVideoRewardDialog(@NonNull Context context) {
        super(context, R.style.xlx_voice_dialog);

        setContentView(R.layout.xlx_voice_dialog_live_video_reward);
        TextView title = findViewById(R.id.xlx_voice_tv_title);
        // The format fills %s with the name from AppInfoUtils, so an app named X gets a title
        // containing 【X】.
        title.setText(String.format("恭喜 获得【%s】奖励", AppInfoUtils.getAppName(context)));
        rewardText = findViewById(R.id.xlx_voice_tv_reward);
        confirmText = findViewById(R.id.xlx_voice_tv_confirm);
        confirmText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    // Clearing the reference after cancelling makes a later confirm skip the
                    // cancel call.
                    countDownTimer = null;
                }
                confirmText.setText("我知道了");
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // dimAmount runs from 0 (no dimming) to 1 (fully dark); it is applied after super.onCreate
        // so the window attributes already exist.
        layoutParams.dimAmount = 0.6f;
        getWindow().setAttributes(layoutParams);

    }

}

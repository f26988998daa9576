package com.meltara.speech.voicereadsdk.ui.dialog;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.dialog.LiveAdSuccessClickListener;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.RewardConverter;

/**
 * The live ad's reward, shown as a dialog-styled page once the stay check passed (LiveCheckCallback2
 * starts it with the ad in "data"); its button ends the ad's pages.
 */
public class LiveAdSuccessDialog extends BaseActivity2 {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_dialog_live_ad_success);
        SingleAdDetailResult adDetail = getIntent().getParcelableExtra("data");
        ((TextView) findViewById(R.id.xlx_voice_tv_reward)).setText(RewardConverter.getReward(
                adDetail.rewardMap, adDetail.icpmOne, 1, adDetail.isMultipleReward()).getRewardInfo());
        findViewById(R.id.xlx_voice_tv_confirm).setOnClickListener(new LiveAdSuccessClickListener(this));
    }
}

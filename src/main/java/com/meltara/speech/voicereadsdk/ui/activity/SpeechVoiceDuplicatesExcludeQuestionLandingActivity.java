package com.meltara.speech.voicereadsdk.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import com.meltara.speech.dialog.DuplicatesExcludeDialog;
import com.meltara.speech.dialog.DuplicatesExcludeQuestionDialog;
import com.meltara.speech.dialog.ExcludeQuestionDialog;
import com.meltara.speech.download.ImageLoaderUtil;
import com.meltara.speech.listener.BaseAdActivity;
import com.meltara.speech.voicereadsdk.R;

/**
 * The duplicate-exclude landing (a multiple-reward ad once the user said the app was installed
 * before): the advertised app under the ad's question (type 1 the light dialog, else the dark one);
 * the answer saves the install history, and the page goes on to the ad's reward page as the
 * routing would open it.
 */
public class SpeechVoiceDuplicatesExcludeQuestionLandingActivity extends BaseAdActivity {

    public ExcludeQuestionDialog questionDialog;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_duplicates_exclude_landing;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void initViews() {
        ImageLoaderUtil.loadImage2(this, adDetail.iconUrl, findViewById(R.id.xlx_voice_detail_ad_icon));
        ((TextView) findViewById(R.id.xlx_voice_tv_title)).setText(adDetail.adName);
        ((TextView) findViewById(R.id.xlx_voice_tv_content)).setText(adDetail.adContent);
    }

    @Override
    public void initStatistics() {
    }

    @Override
    public void onInitFinished() {
        if (adDetail.duplicatesExcludeQuestion == null) {
            goOn();
            return;
        }
        questionDialog = adDetail.duplicatesExcludeQuestion.getQuestionType() == 1
                ? new DuplicatesExcludeQuestionDialog(this, adDetail.logId, adDetail.tagId, adDetail.duplicatesExcludeQuestion)
                : new DuplicatesExcludeDialog(this, adDetail.logId, adDetail.tagId, adDetail.duplicatesExcludeQuestion);
        // An answer or the question's close goes on.
        questionDialog.setOnDismissListener(dialog -> goOn());
        questionDialog.show();
    }

    /** Opens the ad's reward page (the single reward page when reading gives none) and closes this one. */
    public void goOn() {
        Intent intent = new Intent(this, adDetail.readingNoReward == 1
                ? SpeechVoiceMultipleRewardSingleActivity.class : SpeechVoiceMultipleRewardLandingActivity.class);
        intent.putExtra("data", adDetail);
        intent.putExtra("OVER_PAGE_DATA", overPageResult);
        startActivity(intent);
        finish();
    }
}

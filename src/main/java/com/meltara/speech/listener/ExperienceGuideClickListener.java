/*
 * Handles a debounced click on the experience guide page. It acts only once the activity's started
 * flag is set: it reports the click, returns result code 274 and finishes the activity; before
 * that, the click does nothing.
 */
package com.meltara.speech.listener;

import android.view.View;

import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardExperienceGuideActivity;

public class ExperienceGuideClickListener extends DebouncedClickListener {

    public final SpeechVoiceMultipleRewardExperienceGuideActivity activity;

    @Override
    public void onDebouncedClick(View v) {
        if (activity.started) {
            // 上报页面点击
            activity.reportEvent("experience_guide_click");
            // 返回结果
            activity.setResult(274);
            // 结束页面
            activity.finish();
        }
    }

    public ExperienceGuideClickListener(SpeechVoiceMultipleRewardExperienceGuideActivity activity) {
        this.activity = activity;
    }
}

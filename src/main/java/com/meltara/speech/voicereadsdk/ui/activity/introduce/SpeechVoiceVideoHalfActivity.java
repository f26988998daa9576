package com.meltara.speech.voicereadsdk.ui.activity.introduce;

import com.meltara.speech.voicereadsdk.R;

/**
 * The video ad in the upper part of the screen (advertVideoIntroduce showType other than 1): the
 * full page's flow in another layout.
 */
public class SpeechVoiceVideoHalfActivity extends SpeechVoiceVideoFullActivity {
    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_video_half;
    }
}

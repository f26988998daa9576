package com.meltara.speech.voicereadsdk.ui.activity;

import com.meltara.speech.listener.RetryPage;
import com.meltara.speech.voicereadsdk.R;

/**
 * The live-stream page, style 3 (livePageShowModel 3): RetryPage as it is.
 */
public class SpeechVoiceLiveVideoStyle3Activity extends RetryPage {

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_live_video;
    }
}

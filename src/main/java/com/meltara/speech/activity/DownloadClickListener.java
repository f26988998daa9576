/*
 * Handles a debounced click on the full-screen sound activity's download control by passing that
 * activity's downloader, page result and ad detail to AdLandingHelper.jumpToTarget, with true and
 * the event tag "broadcast_download_click".
 */
package com.meltara.speech.activity;

import android.view.View;

import com.meltara.speech.download.AdLandingHelper;
import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceSoundFullActivity;

public class DownloadClickListener extends DebouncedClickListener {
    public final SpeechVoiceSoundFullActivity activity;

    @Override
    public void onDebouncedClick(View view) {
        SpeechVoiceSoundFullActivity speechVoiceSoundFullActivity = this.activity;
        // The page result is read from the activity on each click, so whatever value the activity
        // holds at that moment is passed, not one captured when the listener was built.
        OverPageResult overPageResult = speechVoiceSoundFullActivity.overPageResult;
        AdLandingHelper.jumpToTarget(speechVoiceSoundFullActivity, speechVoiceSoundFullActivity.appDownloader, overPageResult, speechVoiceSoundFullActivity.adDetail, true, "broadcast_download_click");
    }

    public DownloadClickListener(SpeechVoiceSoundFullActivity speechVoiceSoundFullActivity) {
        this.activity = speechVoiceSoundFullActivity;
    }
}

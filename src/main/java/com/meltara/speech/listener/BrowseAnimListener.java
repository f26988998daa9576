package com.meltara.speech.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceBrowseWebViewActivity;

/**
 * The browse page's slide guide has played out: the page moves on.
 */
public class BrowseAnimListener extends AnimatorListenerAdapter {

    public final SpeechVoiceBrowseWebViewActivity activity;

    public BrowseAnimListener(SpeechVoiceBrowseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.goNext();
    }
}

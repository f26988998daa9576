/*
 * When run, passes the dialog's scroll range to scrollContent, then applies the scroll transition
 * at 1F.
 */
package com.meltara.speech.listener;

public class ResumeAudioRunnable implements Runnable {
    public final SpeechDialog activity;

    public ResumeAudioRunnable(SpeechDialog activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.scrollContent(activity.getScrollRange());
        activity.applyScrollTransition(1F);
    }
}

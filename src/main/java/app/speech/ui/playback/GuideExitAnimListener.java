/*
 * Calls the presenter's notifyFinished when the animation it is attached to ends; the entry
 * listener attaches it to its sequential animation set.
 */
package app.speech.ui.playback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class GuideExitAnimListener extends AnimatorListenerAdapter {
    public final SpeechPlayPresenter presenter;

    public GuideExitAnimListener(SpeechPlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        presenter.notifyFinished();
    }
}

/*
 * Copies each animated value from a ValueAnimator into both the X and Y scale of one view, so the
 * view scales evenly.
 */
package app.speech.ui.playback;

import android.animation.ValueAnimator;
import android.view.View;

public class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final View view;

    public ScaleUpdateListener(SpeechPlayPresenter mPlayPresenter, View mView) {
        view = mView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast needs an animator that produces Float values, such as one from ofFloat; any
        // other value type throws ClassCastException here.
        Float currentValue = (Float) valueAnimator.getAnimatedValue();
        view.setScaleX(currentValue);
        view.setScaleY(currentValue);
    }
}

/*
 * Builds a 500 ms animation that fades two views from transparent to opaque together and makes
 * them visible as it begins; prepare does nothing, so all the work is in the returned animator.
 */
package app.speech.ui.playback;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.voice.anim.AnimatorStep;

public class FadeInAnimatorAction extends AnimatorStep {
    public View fadeInView;
    public View secondaryView;

    public FadeInAnimatorAction(View anim, View secondaryView) {
        this.fadeInView = anim;
        this.secondaryView = secondaryView;
    }

    @Override
    public Animator createAnimator() {
        Animator alphaInAnim = ObjectAnimator.ofFloat(fadeInView, "alpha", 0f, 1f);
        alphaInAnim.setDuration(500);

        Animator alphaCurrentAnim = ObjectAnimator.ofFloat(secondaryView, "alpha", 0f, 1f);
        alphaCurrentAnim.setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        // with() starts both alpha animators at the same moment, so the two views reach full
        // opacity together.
        animatorSet.play(alphaInAnim).with(alphaCurrentAnim);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Visibility is switched on when the set starts, so the views appear while their
                // alpha is animating up from 0.
                fadeInView.setVisibility(View.VISIBLE);
                if (secondaryView != null)
                    secondaryView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        return animatorSet;
    }

    @Override
    public void prepare() {
    }
}

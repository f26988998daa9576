/*
 * Plays the entrance of a card. The card scales back to full size and slides back to its resting
 * position, and only then does a second view fade in. prepare() makes the card, and the footer and
 * hint views if present, visible. createAnimator() builds one AnimatorSet that runs the scale,
 * slide and fade in a fixed order.
 */
package app.speech.ui.playback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.voice.anim.AnimatorStep;

public class CardScaleInAnimation extends AnimatorStep {
    public final View scaleView;
    public final View fadeView;
    public View hintView;
    public View footerView;

    public CardScaleInAnimation(View scaleView, View fadeView, View hintView, View footerView) {
        this.scaleView = scaleView;
        this.fadeView = fadeView;
        this.hintView = hintView;
        this.footerView = footerView;
    }

    @Override
    public Animator createAnimator() {
        // Starts from the view's current scale rather than a fixed value, so the card grows from
        // whatever size it was left at, back to 1.
        Animator scaleXAnimator = ObjectAnimator.ofFloat(scaleView, "scaleX", scaleView.getScaleX(), 1);
        scaleXAnimator.setDuration(300);

        Animator scaleYAnimator = ObjectAnimator.ofFloat(scaleView, "scaleY", scaleView.getScaleY(), 1);
        scaleYAnimator.setDuration(300);

        // The slide runs alongside the scale but waits 200 ms to begin, so it spans 200 to 1000 ms
        // of the set.
        Animator translateAnimator = ObjectAnimator.ofFloat(scaleView, "translationY", scaleView.getTranslationY(), 0);
        translateAnimator.setDuration(800);
        translateAnimator.setStartDelay(200);
        translateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // fadeView is only made visible here, because prepare() never shows it.
                fadeView.setVisibility(View.VISIBLE);
            }
        });

        Animator alphaViewAnimator = ObjectAnimator.ofFloat(fadeView, "alpha", 0, 1);
        alphaViewAnimator.setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        // The slide has no ordering against the scale pair, so both start together. The fade is
        // chained after the slide, so it runs from about 1000 to 1500 ms.
        animatorSet.play(translateAnimator);
        animatorSet.play(alphaViewAnimator).after(translateAnimator);
        return animatorSet;
    }

    @Override
    public void prepare() {
        // Footer and hint views are optional and may be null, but scaleView must be set.
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
        }
        if (hintView != null) {
            hintView.setVisibility(View.VISIBLE);
        }
        scaleView.setVisibility(View.VISIBLE);
    }
}

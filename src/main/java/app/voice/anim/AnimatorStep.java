/*
 * Runs one Android Animator as a sequence step. start stores the callback, lets the subclass
 * prepare, builds the animator and listens to it. When the animator ends on its own, control
 * passes to the StepSequencer, which launches the next step.
 */
package app.voice.anim;

import android.animation.Animator;

public abstract class AnimatorStep implements AnimStep, Animator.AnimatorListener {
    public AnimStepCallback callback;
    public Animator animator;

    @Override
    public void start(AnimStepCallback callback) {
        this.callback = callback;
        prepare();
        animator = createAnimator();
        animator.addListener(this);
        animator.start();
    }

    public abstract Animator createAnimator();

    public abstract void prepare();

    @Override
    public void pause() {
        if (animator != null) {
            animator.pause();
        }
    }

    @Override
    public void resume() {
        if (animator != null) {
            animator.resume();
        }
    }

    @Override
    public void cancel() {
        if (animator != null) {
            // Listeners are removed first so that the end event Animator.cancel fires does not
            // advance the sequence.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Cleared so that later pause, resume or cancel calls do nothing.
        animator = null;

        if (callback != null) {
            ((StepSequencer) callback).advance();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}

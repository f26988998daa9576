/*
 * Builds a looping pulse animation that scales a view's X and Y together through the given float
 * values, stopping any running view animation first and returning the set unstarted.
 */
package com.game.app.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import java.util.Arrays

object AnimationUtils {
    /**
     * 无限缩放
     */
    fun startScaleAnimationRepeat(
        paramView: View,
        arrayOfFloat2: FloatArray,
        paramAnimatorListener: Animator.AnimatorListener?
    ): AnimatorSet {
        // The view's previous animation is cancelled and cleared so it does not fight with the new
        // scale animators.
        if (paramView.animation != null) {
            paramView.animation.cancel()
        }
        paramView.clearAnimation()
        val localAnimatorSet = AnimatorSet()
        // The values are copied and spread into the vararg keyframes, so two values make a from-to
        // pulse.
        val localObjectAnimator1 =
            ObjectAnimator.ofFloat(paramView, "scaleY", *Arrays.copyOf(arrayOfFloat2, arrayOfFloat2.size))
        localObjectAnimator1.duration = 800L
        // A repeat count of -1 is ObjectAnimator.INFINITE, so the animation never ends on its own.
        localObjectAnimator1.repeatCount = -1
        val localObjectAnimator2 = ObjectAnimator.ofFloat(
            paramView,
            "scaleX", *Arrays.copyOf(arrayOfFloat2, arrayOfFloat2.size)
        )
        localObjectAnimator2.duration = 800L
        localObjectAnimator2.repeatCount = -1
        localAnimatorSet.playTogether(*arrayOf(localObjectAnimator1, localObjectAnimator2))
        paramAnimatorListener?.let { localAnimatorSet.addListener(it) }
        // The set is never started here, so the caller must call start() on it and cancel it
        // later.
        return localAnimatorSet
    }
}

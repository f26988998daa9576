/*
 * Runs when another animation ends and starts the presenter's container entrance. It first shows
 * the container and shifts it down by a dimension resource. It then plays, one after another, a
 * 500 ms alpha fade and one 1000 ms pulse per child, and stores the resulting set on the
 * presenter.
 */
package app.speech.ui.playback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.meltara.speech.voicereadsdk.R;

import java.util.ArrayList;

/**
 * 动画结束后显示容器，并依次播放容器淡入与各子 View 的缩放动画。
 */
public class GuideEntryAnimListener extends AnimatorListenerAdapter {
    public final SpeechPlayPresenter presenter;

    public GuideEntryAnimListener(SpeechPlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        SpeechPlayPresenter p = presenter;
        ViewGroup container = p.container;
        container.setVisibility(View.VISIBLE);
        // The offset is applied before the set starts, so the container first appears shifted
        // down; nothing in this listener changes translationY afterwards.
        p.container.setTranslationY(p.activity.getResources().getDimension(R.dimen.xlx_voice_dp_105));

        AnimatorSet animatorSet = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList<>();

        ObjectAnimator floatUp = ObjectAnimator.ofFloat(p.container, "alpha", 0f, 1f);
        floatUp.setDuration(500);
        animators.add(floatUp);

        // Each child gets its own 1→1.2→1 animator that ScaleUpdateListener applies to that child.
        // playSequentially runs them after the fade, so three children give 500 + 3×1000 = 3500 ms
        // in total. An empty container plays only the fade.
        for (int i = 0; i < p.container.getChildCount(); i++) {
            View child = p.container.getChildAt(i);
            ValueAnimator scaleBg = ValueAnimator.ofFloat(1f, 1.2f, 1f);
            scaleBg.setDuration(1000);
            scaleBg.addUpdateListener(new ScaleUpdateListener(p, child));
            animators.add(scaleBg);
        }

        animatorSet.playSequentially(animators);
        animatorSet.addListener(new GuideExitAnimListener(p));
        animatorSet.start();
        // This replaces whatever set the presenter referenced before.
        p.animator = animatorSet;
    }
}

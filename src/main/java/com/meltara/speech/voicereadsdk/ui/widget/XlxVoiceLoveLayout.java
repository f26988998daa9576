package com.meltara.speech.voicereadsdk.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meltara.speech.voicereadsdk.R;

import java.util.Random;

/**
 * The live pages' likes: the page adds a heart (one of loveDrawables, picked with random) at the
 * bottom centre and floats it up with createFloatAnimator.
 */
public class XlxVoiceLoveLayout extends RelativeLayout {

    public final int[] loveDrawables = {R.drawable.xlx_voice_love_red, R.drawable.xlx_voice_love_pink,
            R.drawable.xlx_voice_love_yellow};
    public final Random random = new Random();

    public XlxVoiceLoveLayout(Context context) {
        super(context);
    }

    public XlxVoiceLoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Floats the heart up the layout's height over 2 s, drifting sideways by up to a third of the
     * width either way, and fades it out.
     */
    public Animator createFloatAnimator(ImageView view) {
        float drift = (random.nextFloat() * 2 - 1) * getWidth() / 3f;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", 0f, -getHeight() * 0.8f),
                ObjectAnimator.ofFloat(view, "translationX", 0f, drift),
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f));
        set.setDuration(2000);
        return set;
    }
}

/*
 * Removes the given image view from the love layout when the animator it listens to ends,
 * detaching the view once its animation has played out.
 */
package com.meltara.speech.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceLoveLayout;

public class RemoveViewListener extends AnimatorListenerAdapter {

    public final XlxVoiceLoveLayout layout;

    public final ImageView view;

    public RemoveViewListener(XlxVoiceLoveLayout layout, ImageView view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.removeView(view);
    }
}

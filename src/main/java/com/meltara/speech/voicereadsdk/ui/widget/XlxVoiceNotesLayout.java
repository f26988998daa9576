package com.meltara.speech.voicereadsdk.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Music notes rising from the bottom of the layout and fading out, one every NOTE_INTERVAL ms
 * while the layout is attached (the goods video's sound sign).
 */
public class XlxVoiceNotesLayout extends FrameLayout {
    private static final long NOTE_INTERVAL = 700L;
    private static final String[] NOTES = {"\u266A", "\u266B"};
    private int count;
    private boolean running;

    private final Runnable addNote = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            final TextView note = new TextView(getContext());
            note.setText(NOTES[count++ % NOTES.length]);
            note.setTextColor(Color.WHITE);
            addView(note, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            note.animate().translationY(-getHeight()).translationX(count % 2 == 0 ? 20f : -20f).alpha(0f)
                    .setDuration(NOTE_INTERVAL * 3).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            removeView(note);
                        }
                    });
            postDelayed(this, NOTE_INTERVAL);
        }
    };

    public XlxVoiceNotesLayout(Context context) {
        this(context, null);
    }

    public XlxVoiceNotesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startNotesAnimation() {
        if (running) return;
        running = true;
        post(addNote);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        running = false;
        removeCallbacks(addNote);
    }
}

/*
 * Mutable holder of view display settings, with lazy defaults for the animation mode and the
 * orientation.
 */
package com.meltara.speech.state;

import androidx.annotation.NonNull;

import com.meltara.speech.animation.AnimationMode;

public class ViewStyle {
    public int order;
    public int color;
    public int elevation;
    public Shape shape;
    public int radius;
    public int width;
    public int margin;
    public int padding;
    public AnimationMode animationMode;
    public int position;
    public int maxCount;
    public int rank;
    public Orientation orientation;
    public int spacing;
    public float alpha;
    public boolean enabled;
    public boolean animated;
    public boolean visible;
    public boolean clickable;
    public int maxValue;
    public int gravity;
    public long startTime;
    public long timeout;
    public int delay;
    /**
     * Only these two fields have explicit initial values. All other numbers start at zero and all
     * booleans at false.
     */
    public int maxLines = 3;
    public int selectedIndex = -1;

    @NonNull
    public AnimationMode getAnimationMode() {
        // A null value is replaced and stored back, so later direct reads of the field also see
        // NONE.
        if (animationMode == null) {
            animationMode = AnimationMode.NONE;
        }
        return animationMode;
    }

    @NonNull
    public Orientation getOrientation() {
        // Uses the same lazy default as getAnimationMode, here HORIZONTAL.
        if (orientation == null) {
            orientation = Orientation.HORIZONTAL;
        }
        return orientation;
    }

    public int getPosition() {
        return position;
    }
}

package com.meltara.speech.animation;

/**
 * How the indicator shows a change of selection: NONE redraws at once, WORM stretches the selected
 * dot to the new one (PositionAnimator); the others change how CircleRenderer draws a dot.
 */
public enum AnimationMode {
    NONE, WORM, FILL, SCALE, SCALE_DOWN, DROP
}

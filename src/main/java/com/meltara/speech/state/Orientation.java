package com.meltara.speech.state;

/**
 * Direction in which the indicator lays out its dots.
 */
public enum Orientation {
    HORIZONTAL, VERTICAL
}

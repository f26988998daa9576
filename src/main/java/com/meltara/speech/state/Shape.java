package com.meltara.speech.state;

/**
 * Type of ViewStyle.shape; nothing in the code sets or reads a value of it.
 */
public enum Shape {
}

/*
 * Declares one method taking a nullable fbtoOu10efbtoOuf9bu10e listener.
 */
package com.chad.library.adapter.base.O7N6Cu11aO7N6Cu4c5u11a;

import androidx.annotation.Nullable;

public interface kd7hwNu102kd7hwNub06u102_2 {
    void giwLVCĀgiwLVC࡛Ā(@Nullable fbtoOu10efbtoOuf9bu10e listener);
}

/*
 * Declares a single callback with no arguments and no return value.
 */
package com.chad.library.adapter.base.O7N6Cu11aO7N6Cu4c5u11a;

public interface fbtoOu10efbtoOuf9bu10e {
    void giwLVCĀgiwLVC࡛Ā();
}

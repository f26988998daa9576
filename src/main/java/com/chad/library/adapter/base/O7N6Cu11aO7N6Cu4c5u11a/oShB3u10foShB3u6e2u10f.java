/*
 * Declares a single callback that takes no arguments and returns nothing.
 */
package com.chad.library.adapter.base.O7N6Cu11aO7N6Cu4c5u11a;

public interface oShB3u10foShB3u6e2u10f {
    void giwLVCĀgiwLVC࡛Ā();
}

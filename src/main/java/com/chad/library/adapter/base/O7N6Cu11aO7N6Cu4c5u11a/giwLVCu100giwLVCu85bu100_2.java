/*
 * Declares two methods, each taking a nullable listener: one of type M00awzu10aM00awzue2fu10a_2
 * and one of type oDdyYu10doDdyYua09u10d.
 */
package com.chad.library.adapter.base.O7N6Cu11aO7N6Cu4c5u11a;

import androidx.annotation.Nullable;

public interface giwLVCu100giwLVCu85bu100_2 {
    void giwLVCĀgiwLVC࡛Ā(@Nullable M00awzu10aM00awzue2fu10a_2 listener);

    void hs6fAMāhs6fAMඵā(@Nullable oDdyYu10doDdyYua09u10d listener);
}

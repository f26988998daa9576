/*
 * Declares one void callback that receives any BaseQuickAdapter, a view and an int position, with
 * adapter and view marked non-null.
 */
package com.chad.library.adapter.base.O7N6Cu11aO7N6Cu4c5u11a;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface J2dHoTu106J2dHoTuf21u106_2 {
    void giwLVCĀgiwLVC࡛Ā(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}

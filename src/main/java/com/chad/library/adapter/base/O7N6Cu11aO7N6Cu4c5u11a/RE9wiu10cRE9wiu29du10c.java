/*
 * Declares one callback that takes an adapter, a view and a position and returns a boolean to its
 * caller.
 */
package com.chad.library.adapter.base.O7N6Cu11aO7N6Cu4c5u11a;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface RE9wiu10cRE9wiu29du10c {
    boolean giwLVCĀgiwLVC࡛Ā(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}

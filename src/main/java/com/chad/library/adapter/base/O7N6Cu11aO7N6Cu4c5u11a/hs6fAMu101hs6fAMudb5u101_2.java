/*
 * Declares one method that computes an int from a GridLayoutManager, a view type and a position.
 */
package com.chad.library.adapter.base.O7N6Cu11aO7N6Cu4c5u11a;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

public interface hs6fAMu101hs6fAMudb5u101_2 {

    int giwLVCĀgiwLVC࡛Ā(@NonNull GridLayoutManager gridLayoutManager, int viewType, int position);

}

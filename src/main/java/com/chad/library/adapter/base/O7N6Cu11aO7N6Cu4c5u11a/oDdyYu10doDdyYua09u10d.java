/*
 * Declares four callbacks on a RecyclerView view holder. Three receive the holder and its
 * position, and one also gets a Canvas, dX and dY offsets and an isActive flag.
 */
package com.chad.library.adapter.base.O7N6Cu11aO7N6Cu4c5u11a;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public interface oDdyYu10doDdyYua09u10d {
    void giwLVCĀgiwLVC࡛Ā(RecyclerView.ViewHolder viewHolder, int position);

    void PF0BUăPF0BUպă(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isActive);

    void hs6fAMāhs6fAMඵā(RecyclerView.ViewHolder viewHolder, int position);

    void kd7hwNĂkd7hwNଆĂ(RecyclerView.ViewHolder viewHolder, int position);
}

/*
 * Declares three callbacks on RecyclerView view holders: two receive one holder and its position,
 * and the third receives a source and a target holder with their from and to positions.
 */
package com.chad.library.adapter.base.O7N6Cu11aO7N6Cu4c5u11a;

import androidx.recyclerview.widget.RecyclerView;

public interface M00awzu10aM00awzue2fu10a_2 {
    void giwLVCĀgiwLVC࡛Ā(RecyclerView.ViewHolder viewHolder, int position);

    void hs6fAMāhs6fAMඵā(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void kd7hwNĂkd7hwNଆĂ(RecyclerView.ViewHolder viewHolder, int position);
}

/*
 * Item decoration that sets per-item offsets for RecyclerView lists and grids from a spacing value
 * and separate edge insets. getItemOffsets chooses the case from the layout manager. Grids split
 * spacing in half between neighbors along the span and use the edge values at the first and last
 * lines. Single-span grids and linear layouts go to the vertical or horizontal helpers, and
 * staggered grids get no offsets beyond the default.
 */
package com.meltara.speech.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap between neighbors across the span in grids and along horizontal lists; each side gets
     * spacing / 2, so 15 gives 7 per side and 14 in total.
     */
    public int spacing;
    public int horizontalEdge;    //边缘和item间距
    /**
     * Top offset of items that are not in the first line of vertical layouts; in horizontal grids
     * it is the top offset of items not in the first span slot.
     */
    public int verticalGap;
    public int topEdge;
    public int rightEdge;
    public int bottomEdge;

    /**
     * The verticalEdge parameter is stored as topEdge.
     */
    public SpacingItemDecoration(int spacing, int verticalGap, int horizontalEdge, int verticalEdge, int rightEdge, int bottomEdge) {
        this.spacing = spacing;
        this.verticalGap = verticalGap;
        this.horizontalEdge = horizontalEdge;    //边缘和item间距
        this.topEdge = verticalEdge;
        this.rightEdge = rightEdge;
        this.bottomEdge = bottomEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        // 处理GridLayoutManager
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager subclass, so this test must come before
            // the linear one.
            GridLayoutManager gridLayout = ((GridLayoutManager) parent.getLayoutManager());
            int spanCount = gridLayout.getSpanCount();
            int orientation = gridLayout.getOrientation();
            //竖
            if (RecyclerView.VERTICAL == orientation) {
                //一列的情况
                if (spanCount == 1) {
                    applyVerticalOffsets(outRect, position, itemCount);
                    return;
                }
                // Rows are rounded up: 7 items over 3 spans give 2 + 1 = 3 rows, so position 6 is
                // in row 6 / 3 = 2, the last row, and gets bottomEdge.
                int gridRows = itemCount / spanCount + (itemCount % spanCount == 0 ? 0 : 1);
                int row = position / spanCount;
                // (position + 1) % spanCount is 1 for the first slot, 0 for the last and other
                // values in between; with spanCount 3, positions 0, 1, 2 give 1, 2, 0. Every item
                // is taken to fill exactly one span.
                int column = (position + 1) % spanCount; //当前列
                if (column == 1) { //左列
                    int top = row == 0 ? topEdge : verticalGap;
                    int bottom = row == gridRows - 1 ? bottomEdge : 0;
                    // The outer side takes horizontalEdge on the left or rightEdge on the right,
                    // and inner sides take spacing / 2.
                    outRect.set(horizontalEdge, top, spacing / 2, bottom);
                } else if (column == 0) { //右列
                    int top = row == 0 ? topEdge : verticalGap;
                    int bottom = row == gridRows - 1 ? bottomEdge : 0;
                    outRect.set(spacing / 2, top, rightEdge, bottom);
                } else {//中间列
                    int top = row == 0 ? topEdge : verticalGap;
                    int bottom = row == gridRows - 1 ? bottomEdge : 0;
                    outRect.set(spacing / 2, top, spacing / 2, bottom);
                }
                //横
            } else if (RecyclerView.HORIZONTAL == gridLayout.getOrientation()) {
                //一行的情况
                if (spanCount == 1) {
                    applyHorizontalOffsets(outRect, position, itemCount);
                    return;
                }
                // Spans run downward here, so row is the column index and column is the slot
                // within it; the first column takes horizontalEdge on the left and the last takes
                // rightEdge on the right.
                int gridRows = itemCount / spanCount + (itemCount % spanCount == 0 ? 0 : 1);
                int row = position / spanCount;
                int column = (position + 1) % spanCount; //当前行
                if (column == 1) { //上行
                    int left = row == 0 ? horizontalEdge : spacing / 2;
                    int right = row == gridRows - 1 ? rightEdge : spacing / 2;
                    // The top slot takes topEdge, lower slots take verticalGap, and only the
                    // bottom slot takes bottomEdge.
                    outRect.set(left, topEdge, right, 0);
                } else if (column == 0) { //底部
                    int left = row == 0 ? horizontalEdge : spacing / 2;
                    int right = row == gridRows - 1 ? rightEdge : spacing / 2;
                    outRect.set(left, verticalGap, right, bottomEdge);
                } else {//中间行
                    int left = row == 0 ? horizontalEdge : spacing / 2;
                    int right = row == gridRows - 1 ? rightEdge : spacing / 2;
                    outRect.set(left, verticalGap, right, 0);
                }
            }
            //处理LinearLayoutManager
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayout = ((LinearLayoutManager) parent.getLayoutManager());
            //竖向
            if (RecyclerView.VERTICAL == linearLayout.getOrientation()) {
                applyVerticalOffsets(outRect, position, itemCount);
                //横向
            } else if (RecyclerView.HORIZONTAL == linearLayout.getOrientation()) {
                applyHorizontalOffsets(outRect, position, itemCount);
            }
            //瀑布流布局不处理
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {

        }
    }

    /**
     * 竖向排列的处理
     */
    public final void applyVerticalOffsets(@NonNull Rect outRect, int position, int itemCount) {
        // Position 0 is checked first, so a single item gets topEdge and a zero bottom; every item
        // uses horizontalEdge on the left and rightEdge on the right.
        if (position == 0) {
            //第一行时
            outRect.set(horizontalEdge, topEdge, rightEdge, 0);
        } else if (position == itemCount - 1) {
            //末尾
            outRect.set(horizontalEdge, verticalGap, rightEdge, bottomEdge);
        } else {
            //中间
            outRect.set(horizontalEdge, verticalGap, rightEdge, 0);
        }
    }

    /**
     * 横向排列的处理
     */
    public final void applyHorizontalOffsets(@NonNull Rect outRect, int position, int itemCount) {
        // A single item uses horizontalEdge on both sides, not rightEdge.
        if (itemCount == 1) {//唯一一个
            outRect.set(horizontalEdge, topEdge, horizontalEdge, bottomEdge);
        } else if (position == 0) {
            //首
            outRect.set(horizontalEdge, topEdge, spacing / 2, bottomEdge);
        } else if (position == itemCount - 1) {
            //末
            outRect.set(spacing / 2, topEdge, rightEdge, bottomEdge);
        } else {
            //中
            outRect.set(spacing / 2, topEdge, spacing / 2, bottomEdge);
        }

    }
}

package com.game.cytk.widegt.pager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A paged grid: rows x columns items make one page, pages follow each other in the given
 * orientation (HORIZONTAL: side by side, VERTICAL: one under the other). Each item takes one
 * cell of the RecyclerView's area; the listener hears the page the list settles on.
 */
public class PagerGridLayoutManager extends GridLayoutManager {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    /** The page the list settled on; onPageUnselected/onPageScrollStateChanged are optional. */
    public interface OnPageChangeListener {
        void onPageSelected(int page);

        default void onPageUnselected(int page) {
        }

        default void onPageScrollStateChanged(int state) {
        }
    }

    private final int rows;
    private final int columns;
    private int currentPage = 0;
    private OnPageChangeListener listener;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        super(null, orientation == HORIZONTAL ? rows : columns,
                orientation == HORIZONTAL ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false);
        this.rows = rows;
        this.columns = columns;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public int getPageSize() {
        return rows * columns;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Sizes each item to one cell of a page. */
    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        if (getOrientation() == RecyclerView.HORIZONTAL && getWidth() > 0) {
            lp.width = (getWidth() - getPaddingLeft() - getPaddingRight()) / columns;
        } else if (getOrientation() == RecyclerView.VERTICAL && getHeight() > 0) {
            lp.height = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        }
        return super.checkLayoutParams(lp);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (listener != null) listener.onPageScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE) return;
        int first = findFirstCompletelyVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) first = findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) return;
        int page = first / getPageSize();
        if (page != currentPage) {
            int old = currentPage;
            currentPage = page;
            if (listener != null) {
                listener.onPageUnselected(old);
                listener.onPageSelected(page);
            }
        }
    }
}

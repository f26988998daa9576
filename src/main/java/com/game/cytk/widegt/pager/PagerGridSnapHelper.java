package com.game.cytk.widegt.pager;

import androidx.recyclerview.widget.PagerSnapHelper;

/** Snaps a PagerGridLayoutManager's list to whole cells of a page after a fling or drag. */
public class PagerGridSnapHelper extends PagerSnapHelper {
}

package com.game.cytk.widegt;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The pull-to-refresh frame of the ad-view fragment layout (FragmentAdViewBinding.refreshView). */
public class RefreshAndLoadMoreView extends SwipeRefreshLayout {
    public RefreshAndLoadMoreView(Context context) {
        super(context);
    }

    public RefreshAndLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

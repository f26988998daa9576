/*
 * Turns a RecyclerView into a one-item-per-page list and decides whether the user can swipe
 * between pages. setupPaging runs first. It records the mode in the static pagingEnabled flag and,
 * when paging is off, blocks touches. It then attaches a PagerSnapHelper and swaps in
 * PagingLayoutManager, which forwards accessibility and child-rectangle requests to the list's
 * previous layout manager. bindPagerTouch must run afterwards because it reads that flag; when
 * paging is on, it installs a listener that turns off the presenter's auto scroll as soon as a
 * finger touches down.
 */
package com.meltara.speech.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.ad.RecyclerTouchBlocker;
import com.meltara.speech.voicereadsdk.ui.widget.indicator.PageIndicatorView;

import java.lang.reflect.Field;

import app.speech.ui.playback.VoiceBroadcastPresenter;

/**
 * RecyclerView 分页切换相关
 */
public class PagingHelper {

    /**
     * One flag shared by every list: setupPaging sets it and bindPagerTouch reads it, so the most
     * recent setupPaging call decides the mode.
     */
    public static boolean pagingEnabled;

    @SuppressLint("ClickableViewAccessibility")
    public static void setupPaging(Context context, RecyclerView poetryList, PageIndicatorView pageIndicator,
                                   boolean animPaging) {
        pagingEnabled = animPaging;
        try {
            // With paging off, the indicator is hidden and two touch paths are cut: an item touch
            // listener, and a view touch listener that consumes every event. Neither drags nor
            // flings can then change the page, and bindPagerTouch leaves this listener in place.
            if (!animPaging) {
                if (pageIndicator != null) {
                    pageIndicator.setVisibility(View.INVISIBLE);
                }

                // 双保险：防止 RecyclerView 的 fling / 惯性 / item 级别 touch 造成翻页
                poetryList.addOnItemTouchListener(new RecyclerTouchBlocker());
                poetryList.setOnTouchListener((v, event) -> true);
            }

            // 增加分页支持
            new PagerSnapHelper().attachToRecyclerView(poetryList);
            poetryList.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // 替换 LayoutManager
            LinearLayoutManager oldLayoutManager = (LinearLayoutManager) poetryList.getLayoutManager();
            PagingLayoutManager pagingLayoutManager = new PagingLayoutManager(context, oldLayoutManager);
            poetryList.setLayoutManager(pagingLayoutManager);

            // 把 mRecyclerView 重新设置给 oldLayoutManager
            Field field = RecyclerView.LayoutManager.class.getDeclaredField("mRecyclerView");
            field.setAccessible(true);
            field.set(oldLayoutManager, poetryList);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false so the event still reaches the RecyclerView's own scrolling; only ACTION_DOWN
     * has a side effect.
     */
    public static boolean onPagerTouch(VoiceBroadcastPresenter playPresenter, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 按下时关闭自动滚动
            playPresenter.autoScroll = false;
        }
        return false;
    }


    public static void bindPagerTouch(RecyclerView poetryList, VoiceBroadcastPresenter playPresenter) {
        if (!pagingEnabled) {
            return;
        }
        poetryList.setOnTouchListener((view, event) -> onPagerTouch(playPresenter, view, event));
    }

    public static class PagingLayoutManager extends LinearLayoutManager {

        /**
         * The list's original manager. It no longer lays out children, but it keeps answering
         * accessibility and focus-rectangle requests.
         */
        public final RecyclerView.LayoutManager delegate;

        public PagingLayoutManager(Context context, LinearLayoutManager oldLayoutManager) {
            // Only the orientation is copied from the old manager; reverseLayout is always false.
            super(context, oldLayoutManager.getOrientation(), false);
            delegate = oldLayoutManager;
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state,
                                                      @NonNull AccessibilityNodeInfoCompat info) {
            delegate.onInitializeAccessibilityNodeInfo(recycler, state, info);
        }

        @Override
        public boolean performAccessibilityAction(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state,
                                                  int action, @Nullable Bundle args) {
            return delegate.performAccessibilityAction(recycler, state, action, args);
        }

        @Override
        public boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent, @NonNull View child, @NonNull Rect rect,
                                                     boolean immediate, boolean focusedChildVisible) {
            return delegate.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
        }


        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            // 修改滚动时长：800 * 0.6644 ms
            RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                public int calculateTimeForDeceleration(int dx) {
                    // The deceleration onto the target always takes (int)(800 * 0.6644) = 531 ms,
                    // whatever dx is, so short and long page changes settle at the same pace.
                    return (int) (800 * 0.6644);
                }
            };
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }
    }
}

/*
 * Chooses the page a RecyclerView settles on after a fling, using start edges from a cached
 * horizontal OrientationHelper. When loop is set, a forward fling from the last item returns to
 * the first.
 */
package com.meltara.speech.widget;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CustomPagerSnapHelper extends PagerSnapHelper {
    public OrientationHelper horizontalHelper;
    /**
     * Off by default, so a forward fling on the last item stays on the last item.
     */
    public boolean loop = false;

    // Snaps to the child nearest the start edge, one page further on a forward fling;
    // past the last item it wraps to the first when looping.
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        View view;
        boolean forward = false;
        if (layoutManager.getItemCount() == 0) {
            return -1;
        }
        if (this.horizontalHelper == null) {
            // Created once from the first layout manager seen and reused on every later call.
            this.horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        OrientationHelper orientationHelper = this.horizontalHelper;
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            view = null;
        } else {
            View closestChild = null;
            int closestStart = Integer.MAX_VALUE;
            for (int index = 0; index < childCount; index++) {
                View childAt = layoutManager.getChildAt(index);
                int decoratedStart = orientationHelper.getDecoratedStart(childAt);
                // The strict comparison keeps the earlier child on ties. A child scrolled partly
                // off-screen has a negative start and wins, so children starting at -120 and 300
                // pick the first one.
                if (decoratedStart < closestStart) {
                    closestStart = decoratedStart;
                    closestChild = childAt;
                }
            }
            view = closestChild;
        }
        if (view == null) {
            return -1;
        }
        int position = layoutManager.getPosition(view);
        // A result of -1 means the view has no adapter position, and it is passed on as no target.
        if (position == -1) {
            return -1;
        }
        if (layoutManager.canScrollHorizontally()) {
            // Zero or negative velocity counts as backward, which returns the nearest child's own
            // position.
            if (velocityX > 0) {
                forward = true;
            }
        } else {
            if (velocityY > 0) {
                forward = true;
            }
        }
        if (forward) {
            // With 5 items and a nearest position of 4, a forward fling returns 0 when looping and
            // 4 otherwise. From position 2 it returns 3.
            if (position == layoutManager.getItemCount() - 1) {
                if (!this.loop) {
                    return layoutManager.getItemCount() - 1;
                }
                return 0;
            }
            position++;
        }
        return position;
    }
}

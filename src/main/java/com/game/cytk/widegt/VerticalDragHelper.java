/*
 * Lets a view be dragged up and down inside its parent by attaching a touch listener that turns
 * finger movement into new layout margins. A drag can start at once or only after the finger has
 * stayed down for a given delay. Each move shifts the view by the vertical distance from the grab
 * point. The move is applied only while the view stays between a minimum top offset and the
 * parent's bottom edge.
 */
package com.game.cytk.widegt;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dallanor.common.utils.ScreenUtils;

public class VerticalDragHelper {

    public static void enableDrag(View view) {
        enableDrag(view, 0);
    }

    /**
     * A delay of zero or less starts dragging on the first move event; a positive delay requires
     * that many milliseconds since touch-down first.
     */
    public static void enableDrag(View view, long delayMillis) {
        view.setOnTouchListener(new DragListener(delayMillis));
    }

    /**
     * Holds per-gesture state that is reset on each ACTION_DOWN, so one listener instance serves
     * one view across repeated gestures.
     */
    private static class DragListener implements View.OnTouchListener {


        private float downX;
        private float downY;

        private boolean dragging;
        private boolean consumed;

        private long downTime;
        private long delayMillis;

        private DragListener() {
            this(0);
        }

        private DragListener(long delayMillis) {
            this.delayMillis = delayMillis;
        }

        private boolean hasDelay() {
            return delayMillis > 0;
        }

        /**
         * Pins the view to all four parent edges and sets the margins so it fills exactly l..r by
         * t..b. For example, l=0, r=300 in a 1080-wide parent gives a right margin of 780.
         */
        private void layoutView(View view, int l, int t, int r, int b) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(r - l, b - t);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

            View parent = (View) view.getParent();
            layoutParams.setMargins(l, t, parent.getWidth() - r, parent.getHeight()-b);
            view.setLayoutParams(layoutParams);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    // Raising the view keeps it drawn above its siblings while it moves.
                    v.bringToFront();
                    this.consumed = false;
                    this.downTime = System.currentTimeMillis();
                    if (hasDelay()) {
                        this.dragging = false;
                    } else {
                        this.dragging = true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (hasDelay() && !dragging) {
                        dragging = System.currentTimeMillis() - downTime >= delayMillis;
                    }

                    if (dragging) {
                        // Coordinates are relative to the view, and the view moves with the
                        // finger, so this delta is the offset from the original grab point rather
                        // than from the last event.
                        float moveX = event.getX() - downX;
                        float moveY = event.getY() - downY;

                        // The vertical delta must be nonzero, so a purely horizontal move neither
                        // repositions the view nor sets consumed.
                        if (moveY != 0) {

                            // For example, a top of 100, a grab at y=40 and a move to y=55 give
                            // moveY=15 and a new top of 115.
                            int t = (int) (v.getTop() + moveY);
                            int b = t + v.getHeight();
                            if (t >= ScreenUtils.Companion.getMinTop()
                                    && b <= ((View) v.getParent()).getHeight()) {
                                layoutView(v, 0, t, v.getWidth(), b);
                            }
                            // Set even when the bounds check rejects the move, so the gesture
                            // still counts as handled.
                            consumed = true;
                        }
                    }
                    break;
            }

            // Returns false for ACTION_DOWN. Once a drag has set consumed, later events, including
            // ACTION_UP, return true, which keeps the view's own click handling from running.
            return consumed;
        }

    }

}

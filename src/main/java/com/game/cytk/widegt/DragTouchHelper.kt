/*
 * Moves a view by setting its translation to the offset saved at ACTION_DOWN plus the finger's
 * travel, clamped so the view's bounds stay within its parent. The state for each view lives in
 * local variables that the listener lambda captures.
 */
package com.game.cytk.widegt

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * Lets the user drag a floating view (the task tab's box) inside its parent; a touch that does not
 * move past the touch slop stays a click.
 */
object DragTouchHelper {
    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    fun enableDrag(view: View) {
        val slop = ViewConfiguration.get(view.context).scaledTouchSlop
        var downX = 0f
        var downY = 0f
        var startX = 0f
        var startY = 0f
        var dragging = false
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // Raw coordinates are screen-based, so the travel stays correct even though
                    // the view moves under the finger.
                    downX = event.rawX
                    downY = event.rawY
                    startX = v.translationX
                    startY = v.translationY
                    dragging = false
                }

                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downX
                    val dy = event.rawY - downY
                    if (!dragging && (Math.abs(dx) > slop || Math.abs(dy) > slop)) {
                        dragging = true
                    }
                    if (dragging) {
                        val parent = v.parent as? View
                        var tx = startX + dx
                        var ty = startY + dy
                        if (parent != null) {
                            // Keeps the whole view inside its parent.
                            tx = tx.coerceIn(-v.left.toFloat(), (parent.width - v.right).toFloat().coerceAtLeast(-v.left.toFloat()))
                            // For example, top 100, bottom 300 and parent height 1000 give a range
                            // of -100..700. The coerceAtLeast keeps the upper bound from falling
                            // below the lower one when the view is taller than its parent, which
                            // would make coerceIn throw.
                            ty = ty.coerceIn(-v.top.toFloat(), (parent.height - v.bottom).toFloat().coerceAtLeast(-v.top.toFloat()))
                        }
                        v.translationX = tx
                        v.translationY = ty
                    }
                }

                MotionEvent.ACTION_UP -> {
                    if (!dragging) {
                        v.performClick()
                    }
                }
            }
            // Returning true for every event claims the whole gesture, which is why ACTION_UP has
            // to fire the click by hand.
            true
        }
    }
}

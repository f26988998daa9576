package com.dallanor.common.exception

import android.view.View
import java.util.WeakHashMap

private val clickTimes = WeakHashMap<View, Long>()

/** Time of the view's last accepted click (0 before the first). */
var View.lastClickTime: Long
    get() = clickTimes[this] ?: 0L
    set(value) {
        clickTimes[this] = value
    }

fun View.lastClickTime(): Long = lastClickTime

/**
 * Runs [block] on a click unless the last accepted click on this view was less than [interval] ms ago.
 */
fun <T : View> T.singleClick(interval: Long = 800L, block: (T) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClickTime > interval) {
            lastClickTime = now
            @Suppress("UNCHECKED_CAST")
            block(it as T)
        }
    }
}

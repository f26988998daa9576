/*
 * Java-named accessors for the per-view last click time that singleClick checks.
 */
@file:JvmName("ClickTimes")
package com.dallanor.common.exception

import android.view.View

fun View.getLastClickTime(): Long = lastClickTime

fun View.setLastClickTime(time: Long) {
    lastClickTime = time
}

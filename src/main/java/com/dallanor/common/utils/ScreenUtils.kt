package com.dallanor.common.utils

import android.content.res.Resources

/**
 * Screen measures the layouts use.
 */
class ScreenUtils {
    companion object {
        /** Height of the system status bar in px (0 if the system names none). */
        @JvmStatic
        val statusBarHeight: Int
            get() {
                val res = Resources.getSystem()
                val id = res.getIdentifier("status_bar_height", "dimen", "android")
                return if (id > 0) res.getDimensionPixelSize(id) else 0
            }

        /** The highest a dragged view may go: just below the status bar. */
        @JvmStatic
        fun getMinTop(): Int = statusBarHeight
    }
}

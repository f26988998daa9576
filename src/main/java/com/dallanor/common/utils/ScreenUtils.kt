package com.dallanor.common.utils

import android.content.res.Resources

object ScreenUtils {
    /** The system status bar's height in px (0 when the system names none). */
    @JvmStatic
    val statusBarHeight: Int
        get() {
            val res = Resources.getSystem()
            val id = res.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) res.getDimensionPixelSize(id) else 0
        }
}

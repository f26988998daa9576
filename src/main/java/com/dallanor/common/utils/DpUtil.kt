package com.dallanor.common.utils

import android.content.Context

/** dp to px at the screen's density. */
object DpUtil {
    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}

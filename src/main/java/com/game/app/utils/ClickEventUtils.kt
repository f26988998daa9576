package com.game.app.utils

object ClickEventUtils {
    private var lastClickTime: Long = 0

    // true when at least MIN_CLICK_DELAY_TIME ms have passed since the previous call
    val isFastClick: Boolean
        get() {
            var flag = true
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
                flag = false
            }
            // Every read updates lastClickTime, even when it returns false, so each access counts
            // as a click.
            lastClickTime = currentClickTime
            return flag
        }

    private const val MIN_CLICK_DELAY_TIME = 300
}

/*
 * Throttles clicks on targetView and, when a click gets through, records its time and asks
 * TaskFragment to switch to the home tab.
 */
package com.game.cytk.mvc.view.fragment

import android.view.View
import android.widget.Checkable
import com.dallanor.common.exception.lastClickTime
import com.dallanor.common.exception.setLastClickTime

class GoToHomeClickListener(
    private val targetView: View,
    private val interval: Long,
    private val fragment: TaskFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // A click gets through when more than interval ms have passed since the recorded click
        // time; a Checkable targetView always gets through.
        if (currentTime - targetView.lastClickTime() > interval || targetView is Checkable) {
            targetView.setLastClickTime(currentTime)
            TaskFragment.callGoToHomeTab(fragment)
        }
    }
}

/*
 * Stores the time of the last accepted click on the target view itself, through getLastClickTime
 * and setLastClickTime, so the interval check works across clicks.
 */
package com.game.cytk.widegt.dialogs

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.dallanor.common.exception.getLastClickTime
import com.dallanor.common.exception.setLastClickTime

// Dismisses the dialog, ignoring repeated clicks within the interval (checkable views always pass).
class SingleClickListener(
    private val clickTarget: View,
    private val interval: Long,
    private val dialog: CPLRuleDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentClickTime: Long = System.currentTimeMillis()
        val lastClickTime = clickTarget.getLastClickTime()
        // With interval 800 and the last accepted click at 1000, a click at 1700 is ignored and
        // one at 1801 passes. The time is stored only when a click passes.
        if (currentClickTime - lastClickTime > interval || clickTarget is Checkable) {
            clickTarget.setLastClickTime(currentClickTime)
            clickTarget as ImageView
            dialog.dismiss()

        }
    }
}

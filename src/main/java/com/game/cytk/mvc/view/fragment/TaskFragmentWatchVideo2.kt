/*
 * When invoked, dismisses the given no-network dialog and then schedules a reload of the given
 * fragment on the main thread.
 */
package com.game.cytk.mvc.view.fragment

import com.dallanor.common.utils.MainThreadUtils
import com.game.cytk.widegt.dialogs.NoNetworkDialog

class TaskFragmentWatchVideo2(
    private val dialog: NoNetworkDialog,
    private val fragment: TaskFragment
) : () -> Unit {
    override fun invoke() { dismissThenRefresh() }
    // Closes the dialog, then reloads the fragment after a short delay.
    fun dismissThenRefresh() {
        dialog.dismiss()
        // The 500 ms delay is passed as a Long, and the lambda holds the fragment until it runs.
        MainThreadUtils.runOnMainThreadDelayed({ refreshFragment(fragment) }, 500L)
    }
    companion object {
        private fun refreshFragment(fragment: TaskFragment) {
            fragment.reload()
        }
    }
}

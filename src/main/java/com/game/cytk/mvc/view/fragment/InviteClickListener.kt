/*
 * Handles the invite button. It uses the same click throttle as the other listeners, then asks the
 * fragment's TaskPresenter for invite info and chooses between opening ShareActivity and showing
 * an InviteDialog. If the fragment has no presenter nothing opens, but the click time is still
 * recorded.
 */
package com.game.cytk.mvc.view.fragment

import android.content.Intent
import android.view.View
import android.widget.Checkable
import com.dallanor.common.exception.lastClickTime
import com.dallanor.common.exception.setLastClickTime
import com.game.cytk.mvc.presenter.TaskPresenter
import com.game.cytk.mvc.view.activity.ShareActivity
import com.game.cytk.widegt.dialogs.InviteDialog

class InviteClickListener(
    private val targetView: View,
    private val interval: Long,
    private val fragment: TaskFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - targetView.lastClickTime() > interval || targetView is Checkable) {
            targetView.setLastClickTime(currentTime)
            if (fragment.getMPresenter() != null) {
                (fragment.getMPresenter()!! as TaskPresenter).requestInviteInfo({
                    // ShareActivity opens only for mode 2, or for mode 1 with at least one
                    // condition. For example, mode 1 with a null or empty conditionList, a null
                    // result, or any other mode shows the dialog instead.
                    if (it != null && ((it.inviteMode == 1 && it.conditionList != null && it.conditionList!!.size > 0) || it.inviteMode == 2)) {
                        fragment.startActivity(
                            Intent(
                                fragment.context,
                                ShareActivity::class.java
                            )
                        )
                    } else {
                        InviteDialog(
                            fragment.getAct(),
                            fragment.getMPresenter() as TaskPresenter,
                            false
                        ).show()
                    }
                }, {
                    // The second callback given to requestInviteInfo shows the same InviteDialog,
                    // so the dialog appears whenever the share screen is not chosen.
                    InviteDialog(
                        fragment.getAct(),
                        fragment.getMPresenter() as TaskPresenter,
                        false
                    ).show()
                })
            }
        }
    }
}

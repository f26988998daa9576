/*
 * Throttles clicks on the task box and, if the fragment allows clicks, shows a TaskBoxDialog whose
 * OK button starts a full video through TaskFragment. The lambda given to callWatchFullVideo
 * raises a stored daily counter by one. It then copies that counter into every type 2 task in the
 * fragment's list, recomputes each task's status and refreshes its adapter row. After a short
 * delay it restarts the row countdown for tasks that are still unfinished.
 */
package com.game.cytk.mvc.view.fragment

import android.view.View
import android.widget.Checkable
import com.dallanor.common.exception.lastClickTime
import com.dallanor.common.exception.setLastClickTime
import com.dallanor.common.utils.HardwareInfoUtils
import com.dallanor.common.utils.MainThreadUtils
import com.game.cytk.databinding.FragmentTaskBinding
import com.game.cytk.listener.DialogOkOrNotListener
import com.game.cytk.widegt.dialogs.TaskBoxDialog

class TaskBoxClickListener(
    private val targetView: View,
    private val interval: Long,
    private val fragment: TaskFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - targetView.lastClickTime() > interval || targetView is Checkable) {
            targetView.setLastClickTime(currentTime)
            // The click time has already been recorded above, so a click rejected by isClickable
            // still counts toward the throttle.
            if (fragment.isClickable()) TaskBoxDialog(
                fragment.getAct(),
                object :
                    DialogOkOrNotListener {
                    override fun onOk() {
                        TaskFragment.callWatchFullVideo(fragment, "") {
                            // The counter is read and written through HardwareInfoUtils under one
                            // key, so it grows by one each time this lambda runs; for example, 2
                            // becomes 3.
                            HardwareInfoUtils.putInt(
                                "today_full_video_num",
                                HardwareInfoUtils.getInt("today_full_video_num", 0) + 1
                            )
                            TaskFragment.getTaskList(fragment).forEach {
                                // Every type 2 task gets the same counter value as its progress.
                                if (it.type == 2) {
                                    val position = TaskFragment.getAdapter(fragment).getItemPosition(it)
                                    TaskFragment.getTaskList(fragment).get(position).currentProgress =
                                        HardwareInfoUtils.getInt("today_full_video_num", 0)
                                    // Status 1 marks a finished task. With progress 3 and
                                    // maxProgress 3 the status becomes 1; with progress 3 and
                                    // maxProgress 5 it stays 0.
                                    TaskFragment.getTaskList(fragment).get(position).status =
                                        if (TaskFragment.getTaskList(fragment).get(position).currentProgress >= TaskFragment.getTaskList(
                                                fragment
                                            ).get(position).maxProgress
                                        ) 1 else 0
                                    TaskFragment.getAdapter(fragment).notifyItemChanged(position)
                                    // Hides the shared progress view once a type 2 task is
                                    // finished; nothing here makes it visible again.
                                    if (TaskFragment.getTaskList(fragment).get(position).status == 1) (fragment.getViewBinding() as FragmentTaskBinding).progressView.visibility =
                                        View.INVISIBLE
                                    val delay = 150L
                                    // The status is read again when the runnable runs 150 ms
                                    // later, so the countdown starts only for tasks still at 0 at
                                    // that moment.
                                    var runnableFun = Runnable {
                                        if (TaskFragment.getTaskList(
                                                fragment
                                            ).get(position).status == 0
                                        ) TaskFragment.callStartItemCountDown(
                                            fragment,
                                            position
                                        )
                                    }
                                    MainThreadUtils.runOnMainThreadDelayed(runnableFun, delay)
                                }
                            }
                        }
                    }

                    override fun onCancel() {}
                }).show()
        }
    }
}

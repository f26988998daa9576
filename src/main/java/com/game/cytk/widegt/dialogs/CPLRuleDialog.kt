/*
 * Shows a dialog that cannot be cancelled, with a text body, a close button and a native express
 * ad in its ad container. initView turns off back-key and outside-touch cancelling, so the close
 * button is the only way out. The close button goes through SingleClickListener, then ad loading
 * is handed to TaskManager.
 */
package com.game.cytk.widegt.dialogs

import android.app.Activity
import android.view.ViewGroup
import com.game.app.utils.AppConfig
import com.game.cytk.ad.NativeExpressTask
import com.game.cytk.databinding.DialogCplRuleBinding
import com.yw.core.task.Task
import com.yw.core.task.TaskManager

class CPLRuleDialog(val context: Activity, val des: String) :
    AbstractDialog<DialogCplRuleBinding>(context) {
    override fun initView(binding: DialogCplRuleBinding) {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Clicks less than 800 ms apart are ignored, and an accepted click dismisses this dialog.
        binding.closeIv.setOnClickListener(SingleClickListener(binding.closeIv, 800, this))

        binding.contentTv.text = des

        loadAd(binding.adLayout)
    }

    private fun loadAd(adLayout: ViewGroup) {
        // The ad request is submitted as a task to TaskManager instead of being made directly in
        // initView.
        TaskManager.getInstance().executeBizSingleTask(object : Task() {
            override fun execute(vararg args: Any?) {
                val task = NativeExpressTask()
                // placeId is set before showNativeExpress is called.
                task.placeId = AppConfig.otherConfig.ad.feedID
                // The ad is rendered into adLayout using the host activity and the page_centre
                // setting.
                task.showNativeExpress(
                    context,
                    AppConfig.otherConfig.ad.page_centre,
                    adLayout,
                    object : NativeExpressTask.OnNativeExpressCallback {
                        override fun onFail() {

                        }

                        override fun onSuccess() {

                        }

                    })
            }
        })
    }
}

/*
 * Shows a non-cancelable reward dialog with a gold amount read from HomeActivity.detailBean. The
 * confirm button reports onOk and the close icon reports onCancel to the listener, and each then
 * dismisses. While open, a native ad is loaded into adLayout 50 ms after setup, and the button
 * pulses. Dismissing tears down the ad view and the animation.
 */
package com.game.cytk.widegt.dialogs

import android.animation.AnimatorSet
import android.app.Activity
import com.dallanor.common.exception.singleClick
import com.dallanor.common.utils.MainThreadUtils
import com.game.cytk.ad.NativeExpressPrelaodAd
import com.game.cytk.databinding.DialogHomeMaxRewardBinding
import com.game.cytk.listener.DialogOkOrNotListener
import com.game.cytk.mvc.view.activity.HomeActivity
import com.game.app.utils.AnimationUtils
import com.game.app.utils.AppQueryUtils

class HomeMaxRewardDialog(context1: Activity, var listener: DialogOkOrNotListener) :
    AbstractDialog<DialogHomeMaxRewardBinding>(context1) {
    private val activity = context1
    var maxGold = 5000
    private var scaleAnim: AnimatorSet? = null
    override fun initView(binding: DialogHomeMaxRewardBinding) {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.apply {
            val bean = HomeActivity.detailBean
            maxGold = bean?.maxGold ?: 5000
            // A missing bean or a maxGold of 0 or below falls back to 5000.
            if (maxGold <= 0) {
                maxGold = 5000
            }
            // Only outside this channel check is the amount prefixed, so 300 shows as "+300".
            if (AppQueryUtils.isDefaultChannel(activity, 5)) {
                tvRewardAmount.setContentText("$maxGold")
            } else {
                tvRewardAmount.setContentText("+$maxGold")
            }
            btn.singleClick {
                listener.onOk()
                dismiss()
            }
            iconClose.singleClick {
                listener.onCancel()
                dismiss()
            }
            scheduleAdLoad(binding)
            // Scales 1 to 1.2 and back on repeat; the reference lets dismiss cancel it.
            scaleAnim = AnimationUtils.startScaleAnimationRepeat(btn, floatArrayOf(1f, 1.2f, 1f), null).apply { start() }
        }
    }

    private val loadAd: Runnable = Runnable { loadNativeAd(this@HomeMaxRewardDialog) }

    private fun scheduleAdLoad(binding: DialogHomeMaxRewardBinding) {
        MainThreadUtils.runOnMainThreadDelayed(loadAd, 50)
    }

    override fun dismiss() {
        // Both buttons reach this override, so either path releases the ad and stops the
        // animation.
        NativeExpressPrelaodAd.instance.destroy(binding.adLayout)
        scaleAnim?.cancel()
        super.dismiss()
    }

    companion object {
        private fun loadNativeAd(dialog: HomeMaxRewardDialog) {
            NativeExpressPrelaodAd.instance.showAd(dialog.binding.adLayout)
        }
    }
}

/*
 * Shows a non-cancelable reward dialog. initView fills in the reward amount, wires the confirm and
 * close buttons to the listener, starts a repeating pulse on the confirm button and posts the ad
 * display. dismiss stops the pulse and releases the ad.
 */
package com.game.cytk.widegt.dialogs

import android.animation.AnimatorSet
import android.app.Activity
import com.dallanor.common.exception.singleClick
import com.dallanor.common.utils.MainThreadUtils
import com.game.cytk.R
import com.game.cytk.ad.NativeExpressPrelaodAd
import com.game.cytk.databinding.DialogTaskBoxBinding
import com.game.cytk.listener.DialogOkOrNotListener
import com.game.cytk.mvc.view.activity.HomeActivity
import com.game.app.utils.AnimationUtils

class TaskBoxDialog(val context1: Activity, var listener: DialogOkOrNotListener) :
    AbstractDialog<DialogTaskBoxBinding>(context1) {
    /**
     * Kept so that dismiss can cancel the repeating pulse; it stays null until initView runs.
     */
    private var scaleAnim: AnimatorSet? = null

    // Shows the native ad in whatever binding is current when the delayed task runs
    private val loadAd = Runnable {
        run {
            NativeExpressPrelaodAd.instance.showAd(
                binding.adLayout,
                object : NativeExpressPrelaodAd.OnAdShown {
                    override fun onShown() {
                    }
                },
                "",
            )
        }
    }

    override fun initView(binding: DialogTaskBoxBinding) {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Falls back to 5000 when detailBean is null or maxGold is zero or less; for example, a
        // maxGold of 300 shows "300" followed by the unit text.
        binding.tvRewardAmount.text = (if ((HomeActivity.detailBean?.maxGold ?: 0) > 0) "${HomeActivity.detailBean?.maxGold}" else "5000") +
            context1.getString(R.string.unit_text)
        binding.btn.singleClick(800L) {
            listener.onOk()
            dismiss()
        }
        binding.iconClose.singleClick(800L) {
            listener.onCancel()
            dismiss()
        }
        scheduleAdLoad(binding)

        scaleAnim = AnimationUtils.startScaleAnimationRepeat(binding.btn, floatArrayOf(1f, 1.2f, 1f), null).apply { start() }
    }

    private fun scheduleAdLoad(binding: DialogTaskBoxBinding) {
        // Runs 50 ms later on the main thread, so the ad is shown only after initView has
        // returned.
        MainThreadUtils.runOnMainThreadDelayed(loadAd, 50L)
    }

    override fun dismiss() {
        // Stops the pulse before the dialog closes.
        scaleAnim?.cancel()
        super.dismiss()

        // Releases the ad in adLayout on every dismiss.
        NativeExpressPrelaodAd.instance.destroy(binding.adLayout)
    }

}

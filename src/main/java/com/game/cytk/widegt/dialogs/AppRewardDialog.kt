/*
 * Shows a reward dialog that only closes through its two buttons, each reporting to the listener
 * first. initView keeps the binding, which the delayed ad load and dismiss later read to show and
 * then destroy the ad in adLayout.
 */
package com.game.cytk.widegt.dialogs

import android.animation.AnimatorSet
import android.app.Activity
import com.dallanor.common.exception.singleClick
import com.dallanor.common.utils.MainThreadUtils
import com.game.app.utils.AnimationUtils
import com.game.cytk.ad.NativeExpressPrelaodAd
import com.game.cytk.databinding.DialogAppRewardBinding
import com.game.cytk.listener.DialogOkOrNotListener

class AppRewardDialog(
    val context1: Activity,
    val rewardGold: Int,
    var listener: DialogOkOrNotListener,

): AbstractDialog<DialogAppRewardBinding>(context1)  {
    /**
     * Null until initView runs; if dismiss is called before that, the ad teardown is skipped.
     */
    var shownBinding: DialogAppRewardBinding? = null
    private var scaleAnim: AnimatorSet? = null

    private fun scheduleLoadAd(binding: DialogAppRewardBinding) {
        MainThreadUtils.runOnMainThreadDelayed(loadAd, 50)
    }

    /**
     * Reads shownBinding when it runs, not when it is posted.
     */
    private val loadAd = Runnable {
        NativeExpressPrelaodAd.instance.showAd(shownBinding?.adLayout)
    }

    override fun initView(binding: DialogAppRewardBinding) {
        this.shownBinding = binding
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        binding.tvRewardAmount.setContentText("+$rewardGold")

        binding.btn.singleClick(800) {
            listener.onOk()
            dismiss()
        }
        binding.iconClose.singleClick(800) {
            listener.onCancel()
            dismiss()
        }
        scheduleLoadAd(binding)
        // Pulses the button from scale 1.0 to 1.2 and back; the set is kept so dismiss can cancel
        // it.
        scaleAnim = AnimationUtils.startScaleAnimationRepeat(binding.btn, floatArrayOf(1.0f, 1.2f, 1.0f), null).apply { start() }
    }

    override fun dismiss() {
        shownBinding?.run {
            NativeExpressPrelaodAd.instance.destroy(adLayout)
        }
        scaleAnim?.cancel()
        super.dismiss()
    }
}

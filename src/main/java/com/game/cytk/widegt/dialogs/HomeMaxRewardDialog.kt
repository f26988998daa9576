package com.game.cytk.widegt.dialogs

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
    override fun initView(binding: DialogHomeMaxRewardBinding) {
        // Kept so dismiss can destroy the ad in adLayout and the delayed load can find it.
        this.binding = binding
        // Only btn or closeBtn close it, each notifying the listener first.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.apply {
            val bean = HomeActivity.getHomeDetail()
            // Missing home detail or a non-positive maxGold both fall back to 5000, so the reward
            // shown is always positive.
            maxGold = bean?.maxGold ?: 5000
            if (maxGold <= 0) {
                maxGold = 5000
            }
            // Default channel shows the bare number, others a leading "+".
            if (AppQueryUtils.isDefaultChannel(activity, 5)) {
                rewardText.setContentText("$maxGold")
            } else {
                rewardText.setContentText("+$maxGold")
            }
            btn.singleClick {
                listener.onOk()
                dismiss()
            }
            closeBtn.singleClick {
                listener.onCancel()
                dismiss()
            }
            scheduleAdLoad(binding)
            AnimationUtils.pulse(btn, floatArrayOf(1f, 1.2f, 1f), null).start()
        }
    }

    var binding: DialogHomeMaxRewardBinding? = null
    private val loadAd: Runnable = Runnable { loadNativeAd(this@HomeMaxRewardDialog) }

    private fun scheduleAdLoad(binding: DialogHomeMaxRewardBinding) {
        // The ad load runs on the main thread 50 ms later.
        MainThreadUtils.runOnMainThreadDelayed(loadAd, 50)
    }

    override fun dismiss() {
        if (binding != null) {
            // Ad view is destroyed before the dialog is dismissed.
            NativeExpressPrelaodAd.instance.destroy(binding!!.adLayout)
        }
        super.dismiss()
    }

    companion object {
        private fun loadNativeAd(dialog: HomeMaxRewardDialog) {
            NativeExpressPrelaodAd.instance.loadAd(dialog.binding?.adLayout)
        }
    }
}

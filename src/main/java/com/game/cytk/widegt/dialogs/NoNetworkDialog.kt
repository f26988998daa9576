package com.game.cytk.widegt.dialogs

import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.dallanor.common.exception.singleClick
import com.game.cytk.databinding.DialogNoNetworkBinding

/**
 * Shown while the device is offline: "try again" closes it and runs the retry; the other button
 * opens the system's network settings.
 */
class NoNetworkDialog(context: Context) : AbstractDialog<DialogNoNetworkBinding>(context) {

    private var onRetry: () -> Unit = {}

    fun setOnRetry(retry: () -> Unit) {
        onRetry = retry
    }

    override fun initView(binding: DialogNoNetworkBinding) {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.tryAgainRtv.singleClick {
            dismiss()
            onRetry()
        }
        binding.contactRtv.singleClick {
            context.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}

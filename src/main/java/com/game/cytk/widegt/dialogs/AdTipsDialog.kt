/*
 * Shows a dialog with a given message that the user cannot cancel. Its contact button fetches
 * customer-service settings and opens the returned group URL in a web page. Its close icon
 * dismisses the dialog.
 */
package com.game.cytk.widegt.dialogs

import android.app.Activity
import com.dallanor.common.exception.singleClick
import com.dallanor.common.widegt.ToastUtils
import com.velraria.core.utils.ParamSigner
import com.game.cytk.api.AppDataRepository
import com.game.cytk.databinding.DialogAdTipsBinding
import com.game.cytk.net.ResultConsumer
import com.game.cytk.net.bean.CustomerBean
import com.game.app.utils.IntentUtils
import java.util.LinkedHashMap

class AdTipsDialog(val context: Activity, val msg: String) :
    AbstractDialog<DialogAdTipsBinding>(context) {

    override fun initView(binding: DialogAdTipsBinding) {
        // Back presses and outside taps are both turned off, so only the close icon or a dismissal
        // elsewhere can close it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.contentTv.text = msg

        binding.contactRtv.singleClick(800) {
            val map = LinkedHashMap<String, Any>()
            // The request asks for customer settings of type 6, sent as a signed parameter map.
            map["type"] = 6
            AppDataRepository.getInstance().apiService.getCustomerCfg(
                ParamSigner.signParams(map)
            ).subscribe(object : ResultConsumer<CustomerBean>(true) {
                // Here msg is the server's error text and shadows the dialog's own msg. Nothing is
                // shown when it is null.
                override fun onFailed(code: String, msg: String?) {
                    msg?.let { ToastUtils.showToast(it) }
                }

                override fun onSucceed(data: CustomerBean) {
                    // The dialog stays open after opening the web page.
                    IntentUtils.toCustomerWebVewPager(context, data.qqGroupUrl)
                }
            })
        }

        binding.iconClose.singleClick(800) {
            dismiss()
        }
    }

}

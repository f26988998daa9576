/*
 * Shows a dialog that the user cannot cancel, with a message and a contact button. A tap on the
 * button signs a request whose type is 6 and fetches customer settings through
 * SchedulersHelper.bindLifecycle with the activity. On success it opens the returned qqGroupUrl in
 * a web page, and on failure it shows the error text as a toast.
 */
package com.game.cytk.widegt.dialogs

import android.text.Html
import android.text.TextUtils
import android.widget.Checkable
import androidx.appcompat.app.AppCompatActivity
import com.dallanor.common.exception.lastClickTime
import com.dallanor.common.rx.SchedulersHelper
import com.dallanor.common.widegt.ToastUtils
import com.velraria.core.utils.ParamSigner
import com.game.app.utils.IntentUtils
import com.game.cytk.api.AppDataRepository
import com.game.cytk.databinding.DialogWxLoginBinding
import com.game.cytk.net.ResultConsumer
import com.game.cytk.net.bean.CustomerBean
import java.util.LinkedHashMap

class WXLoginDialog(context: AppCompatActivity, msg: String) :
    AbstractDialog<DialogWxLoginBinding>(context) {
    val context: AppCompatActivity = context
    val msg: String = msg
    override fun initView(binding: DialogWxLoginBinding) {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Only a non-empty message is parsed as HTML, and an empty one is set as it is.
        if (!TextUtils.isEmpty(msg)) {
            binding.contentTv.text = Html.fromHtml(msg);
        } else {
            binding.contentTv.text = msg
        }
        binding.contactRtv.setOnClickListener {
            // Ignore repeated clicks within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            // A Checkable view skips the 800 ms check, so each of its clicks sends a request.
            if (currentTimeMillis - it.lastClickTime > 800 || it is Checkable) {
                // The time is stored on the clicked view itself, so each view has its own click
                // window.
                it.lastClickTime = currentTimeMillis
                val urlMap : LinkedHashMap<String,Any> = LinkedHashMap<String,Any>()
                urlMap["type"] = 6
                AppDataRepository.getInstance().apiService.getCustomerCfg(ParamSigner.signParams(urlMap))
                    .`as`(SchedulersHelper.bindLifecycle(context))
                    .subscribe(object : ResultConsumer<CustomerBean>(true) {
                        override fun onSucceed(data: CustomerBean) {
                            "onSucceed: $data"
                            IntentUtils.toCustomerWebVewPager(context, data.qqGroupUrl)
                        }

                        // A null message shows no toast.
                        override fun onFailed(code: String, msg: String?) {
                            msg?.let { ToastUtils.showToast(it) }
                        }
                    })
            }
        }

    }
}

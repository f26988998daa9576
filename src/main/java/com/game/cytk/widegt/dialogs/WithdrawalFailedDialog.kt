/*
 * Shows a dialog with a withdrawal failure reason and three actions. Back-press and outside taps
 * cannot close it. The earn button calls the listener's onOk, and the close icon calls its
 * onCancel; both then dismiss the dialog. The contact view requests a customer config, opens its
 * qqGroupUrl in a web page when one is present, and leaves the dialog open.
 */
package com.game.cytk.widegt.dialogs

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.game.app.utils.IntentUtils
import com.game.app.utils.SafeClickListener
import com.game.cytk.R
import com.game.cytk.api.AppDataRepository
import com.game.cytk.dialog.AdDialog
import com.game.cytk.net.ResultConsumer
import com.game.cytk.net.bean.CustomerBean
import com.game.cytk.listener.DialogOkOrNotListener
import com.velraria.core.utils.ParamSigner
import com.hz.lib.xutil.toast.ToastUtils

/**
 * 提现失败提示
 */
open class WithdrawalFailedDialog(
    context: Activity,
    private val reason: String,
    private val listener: DialogOkOrNotListener?
) : AdDialog(context) {
    /**
     * These stay null until initView finds them; initListener dereferences them with !!, so
     * initView must run first.
     */
    private var mIconClose: ImageView? = null
    private var mTvContent: TextView? = null
    private var mBtnEarn: TextView? = null
    private var mContactRtv: TextView? = null

    init {
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    //联系客服
    private fun requestJoinQqGroup() {
        // The config type 6 is the only parameter, signed by ParamSigner before the request; only
        // onSucceed is overridden here.
        val params = HashMap<String, Any>()
        params["type"] = 6
        AppDataRepository.getInstance().apiService.getCustomerCfg(ParamSigner.getHttpParams(params))
            .subscribe(object : ResultConsumer<CustomerBean>() {
                override fun onSucceed(data: CustomerBean) {
                    // TextUtils.isEmpty treats null and "" alike, so both show the toast instead
                    // of opening a page.
                    if (!TextUtils.isEmpty(data.qqGroupUrl)) {
                        IntentUtils.toCustomerWebVewPager(context, data.qqGroupUrl)
                    } else {
                        ToastUtils.showToastFiltered("\u76ee\u524d\u8fdb\u7fa4\u4eba\u6570\u8fc7\u591a\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5!!")
                    }
                }
            })
    }

    override val layoutId: Int
        get() = R.layout.dialog_withdrawal_failed

    override fun initView() {
        mIconClose = findViewById(R.id.icon_close)
        mTvContent = findViewById(R.id.tv_content)
        mBtnEarn = findViewById(R.id.btn_earn)
        mContactRtv = findViewById(R.id.contact_rtv)
        // The constructor's reason is shown verbatim, with no formatting.
        mTvContent!!.text = reason
    }

    override fun initListener() {
        mBtnEarn!!.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick(v: View) {
                // A null listener is skipped, but the dialog still dismisses.
                listener?.onOk()
                dismiss()
            }
        })

        mIconClose!!.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick(v: View) {
                listener?.onCancel()
                dismiss()
            }
        })

        // Unlike the other two actions, this one leaves the dialog open and calls no listener
        // method.
        mContactRtv!!.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick(v: View) {
                //进群
                requestJoinQqGroup()
            }
        })

    }
}

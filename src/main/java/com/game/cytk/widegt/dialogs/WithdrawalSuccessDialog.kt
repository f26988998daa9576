/*
 * Shows a modal result dialog whose title image, reason text and amount come from the constructor
 * and are bound in initView. The earn button calls the optional listener's onOk and the close icon
 * calls its onCancel, and each then dismisses the dialog.
 */
package com.game.cytk.widegt.dialogs

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.game.app.utils.SafeClickListener
import com.game.cytk.R
import com.game.cytk.dialog.AdDialog
import com.game.cytk.listener.DialogOkOrNotListener
import com.game.cytk.widegt.MultipleTextView

class WithdrawalSuccessDialog(
    context: Activity,
    private val title: Int,
    private val reason: String,
    private val amount: String,
    private val listener: DialogOkOrNotListener?
) : AdDialog(context, 0L) {
    /**
     * Back presses and outside touches are ignored, so the dialog is closed through the two
     * buttons, which are what notify the listener.
     */
    init {
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override val layoutId: Int
        get() = R.layout.dialog_withdrawal_success

    private var mIconClose: ImageView? = null
    private var titleIv: ImageView? = null
    private var mTvContent: TextView? = null
    private var mMtvAmount: MultipleTextView? = null
    private var mBtnEarn: TextView? = null

    /**
     * The null-safe calls attach nothing if initView has not yet assigned these views.
     */
    override fun initListener() {
        mBtnEarn?.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick(v: View) {
                listener?.onOk()
                dismiss()
            }
        })
        mIconClose?.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick(v: View) {
                listener?.onCancel()
                dismiss()
            }
        })
    }


    override fun initView() {
        mIconClose = findViewById(R.id.icon_close)
        titleIv = findViewById(R.id.title_iv)
        mMtvAmount = findViewById(R.id.mtv_amount)
        mTvContent = findViewById(R.id.tv_content)
        mBtnEarn = findViewById(R.id.btn_earn)
        // title is a drawable resource id, not text.
        titleIv!!.setImageResource(title)
        mTvContent!!.text = reason
        mMtvAmount!!.setContentText(amount)
    }

}

/*
 * Shows the gold amount passed in as "+gold" in a dialog that ignores back presses and outside
 * taps, so only the close view dismisses it.
 */
package com.game.cytk.widegt.dialogs

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.game.cytk.R
import com.game.cytk.dialog.AdDialog
import com.game.cytk.widegt.MultipleTextView

class RevivedDialog(
    context: Activity,
    private val gold: Int
) : AdDialog(context) {
    private var mTextGold: MultipleTextView? = null
    private var ivClose: TextView? = null

    init {
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override val layoutId: Int
        get() = R.layout.dialog_revived_reward

    override fun initView() {
        mTextGold = findViewById(R.id.text_gold)
        ivClose = findViewById(R.id.iv_close)
        mTextGold!!.setContentText("+${gold}")
    }

    override fun initListener() {
        // The method reference fits View.OnClickListener, which is why dismissDialog takes a View
        // it never uses; ivClose must already be set by initView.
        ivClose!!.setOnClickListener(::dismissDialog)
    }

    private fun dismissDialog(view: View) {
        dismiss()
    }

}

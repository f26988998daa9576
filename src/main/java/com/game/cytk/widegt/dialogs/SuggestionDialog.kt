/*
 * Shows a suggestion dialog that reports the user's choice to an optional listener and then closes
 * itself. The earn button maps to onOk and the close icon maps to onCancel. Views are found in
 * initView and wired in initListener, and because of the safe calls, handlers attach only if
 * initView has already run.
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

open class SuggestionDialog(
    activity: Activity,
    private val listener: DialogOkOrNotListener?
) :
    AdDialog(activity) {


    private var btnEarn: TextView? = null

    private var iconClose: ImageView? = null

    override val layoutId: Int
        get() = R.layout.dialog_suggestion

    override fun initListener() {
        btnEarn?.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick(v: View) {
                // With a null listener, a click only dismisses the dialog.
                listener?.onOk()
                dismiss()
            }
        })

        iconClose?.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick(v: View) {
                listener?.onCancel()
                dismiss()
            }
        })
    }

    override fun initView() {
        btnEarn = findViewById(R.id.btn_earn)
        iconClose = findViewById(R.id.icon_close)
    }
}

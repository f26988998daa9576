/*
 * Builds and immediately shows an AlertDialog with a title, a message and a confirm button that
 * runs onSuccess, taking any omitted texts from string resources.
 */
package com.dallanor.common.widegt.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.dallanor.common.R

object AlertShowDialog {
    fun showDialog(
        context: Context,
        title: String = context.getString(R.string.prompt_text),
        mes: String,
        confirmStr: String = context.getString(R.string.confirm_text),
        cancelStr: String = context.getString(R.string.cancel_text),
        onSuccess: () -> Unit = {}
    ) {
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(mes)
            .setPositiveButton(confirmStr) { di, i -> onSuccess() }

        // An empty cancelStr leaves out the cancel button, giving a one-button notice.
        if (cancelStr.isNotEmpty()) {
            dialog.setNegativeButton(cancelStr) { di, i -> di.dismiss() }
        }
        dialog.show()
    }
}

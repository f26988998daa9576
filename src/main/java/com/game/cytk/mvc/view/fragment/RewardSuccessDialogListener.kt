/*
 * Implements DialogOkOrNotListener with both callbacks left empty.
 */
package com.game.cytk.mvc.view.fragment

import com.game.cytk.listener.DialogOkOrNotListener

class RewardSuccessDialogListener() : DialogOkOrNotListener {
    override fun onOk() {
    }

    override fun onCancel() {
    }
}

package com.game.cytk.widegt.dialogs

/**
 * The update dialog's callbacks (CheckVersionDialog hands them to its StyledDialog): shown, back
 * pressed, resumed, dismissed.
 */
class UpdateAppDialog {
    interface OnCustomDialogListener : StyledDialog.DialogListener {
        fun onBack()

        /** The back key reaches the dialog as a cancel. */
        override fun onCancel() {
            onBack()
        }
    }
}

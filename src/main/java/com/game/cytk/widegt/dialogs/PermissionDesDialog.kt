/*
 * Shows a dialog that back press and outside touch cannot close; tapping the confirm or close view
 * runs onConfirm or onClose, which do nothing until the caller assigns them.
 */
package com.game.cytk.widegt.dialogs

import android.content.Context

import com.dallanor.common.exception.singleClick
import com.game.cytk.databinding.DialogPermisssionDesBinding

/**
 * 权限
 */
class PermissionDesDialog(
    context: Context,
) : AbstractDialog<DialogPermisssionDesBinding>(context) {

    var onConfirm: () -> Unit = {}
    var onClose: () -> Unit = {}


    override fun initView(binding: DialogPermisssionDesBinding) {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.confirmNtv.singleClick(800L) {
            onConfirm()
        }
        binding.closeIv.singleClick(800L) {
            onClose()
        }
    }
}

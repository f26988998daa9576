/*
 * Loading dialog that stores the LoadingDialogBinding passed to initView; reading binding before
 * initView runs throws, since it is lateinit.
 */
package com.dallanor.common.widegt.dialog

import android.content.Context
import com.dallanor.common.databinding.LoadingDialogBinding

class LoadingDialog(context: Context, style: Int) :
    BaseDialog2<LoadingDialogBinding>(context, style) {
    lateinit var binding: LoadingDialogBinding

    override fun initView(binding: LoadingDialogBinding) {
        this.binding = binding
    }

}

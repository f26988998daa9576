package com.dallanor.common.widegt.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.game.cytk.base.inflateTypeBinding

/**
 * A dialog in the given theme showing the ViewBinding its subclass names as type argument; the
 * subclass gets the binding in [initView] when the dialog is first created.
 */
abstract class BaseDialog2<VB : ViewBinding>(context: Context, style: Int) : Dialog(context, style) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: VB = inflateTypeBinding(this, LayoutInflater.from(context))
        setContentView(binding.root)
        initView(binding)
    }

    abstract fun initView(binding: VB)
}

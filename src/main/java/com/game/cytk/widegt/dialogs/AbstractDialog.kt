package com.game.cytk.widegt.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.game.cytk.R
import com.game.cytk.base.inflateTypeBinding

/**
 * Base of the binding dialogs: inflates the subclass's ViewBinding type argument and hands it to
 * [initView] when the dialog is first created (after the subclass's own fields are set).
 */
abstract class AbstractDialog<VB : ViewBinding>(context: Context) : Dialog(context, R.style.dialog_style) {

    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateTypeBinding(this, LayoutInflater.from(context))
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // A floating window wraps its content: give the card most of the screen's width.
        window?.setLayout((context.resources.displayMetrics.widthPixels * 0.85f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        initView(binding)
    }

    protected abstract fun initView(binding: VB)
}

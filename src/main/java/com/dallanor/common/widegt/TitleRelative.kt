package com.dallanor.common.widegt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.dallanor.common.databinding.TitleLayoutBinding

/**
 * The common title bar: the title layout (status-bar space, back button, title) in a RelativeLayout.
 */
open class TitleRelative @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {
    init {
        TitleLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }
}

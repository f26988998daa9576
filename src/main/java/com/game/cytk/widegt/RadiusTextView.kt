package com.game.cytk.widegt

import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView (used as a button) clipped to fully rounded ends.
 */
class RadiusTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, view.height / 2f)
            }
        }
        clipToOutline = true
    }

    private var fillColor = 0
    private var fillSelectColor = 0

    /** Background colour (SuggestionActivity greys its submit button with it). */
    fun setFillColor(color: Int) {
        fillColor = color
        applyFill()
    }

    /** Background colour while pressed. */
    fun setFillSelectColor(color: Int) {
        fillSelectColor = color
        applyFill()
    }

    private fun applyFill() {
        background = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), ColorDrawable(fillSelectColor))
            addState(intArrayOf(), ColorDrawable(fillColor))
        }
    }
}

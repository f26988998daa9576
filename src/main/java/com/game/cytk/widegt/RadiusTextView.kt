/*
 * Sets an outline whose corner radius is half the current height and clips to it, so a
 * 40-pixel-tall view gets 20-pixel corners and half-circle ends.
 */
package com.game.cytk.widegt

import android.content.Context
import android.graphics.Outline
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
                // Reads view.width and view.height when the outline is requested, not at init,
                // when both are still 0.
                outline.setRoundRect(0, 0, view.width, view.height, view.height / 2f)
            }
        }
        clipToOutline = true
    }
}

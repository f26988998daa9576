/*
 * Gives the view an outline the size of its current bounds with 12dp corners and turns on clipping
 * to it, so drawn content is cut at the rounded edges.
 */
package com.game.cytk.widegt

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView clipped to rounded corners (radius: 12dp).
 */
class RadiusImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        // Multiplied by density, so a 3.0 device uses 36 pixels.
        val radius = 12 * resources.displayMetrics.density
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        clipToOutline = true
    }
}

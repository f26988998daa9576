package com.midevex.roundclip

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/**
 * Base of the clip helpers a view delegates to: reads the corner radius from the view's
 * attributes (styleable[radiusIndex]) and lets a subclass shape the outline.
 */
internal abstract class ClipBaseLayout(
    val view: View,
    context: Context,
    attrs: AttributeSet?,
    styleable: IntArray,
    radiusIndex: Int
) {
    val radius: Float

    init {
        val a = context.obtainStyledAttributes(attrs, styleable)
        radius = a.getDimension(radiusIndex, 0f)
        a.recycle()
    }

    protected open fun onLayout(left: Int, top: Int, right: Int, bottom: Int) {
    }

    abstract fun applyOutlineProvider(canvas: Canvas?)

    abstract fun enableOutlineClip(canvas: Canvas?)
}

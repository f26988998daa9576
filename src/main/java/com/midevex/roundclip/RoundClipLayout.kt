/*
 * Clips the wrapped view to a rounded rectangle by installing an outline provider that uses the
 * view's current width and height with the inherited radius, then turning on outline clipping.
 * Both overrides only set view properties and ignore their canvas argument. The framework calls
 * getOutline again whenever it needs the outline, so size changes are picked up.
 */
package com.midevex.roundclip

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider

internal class RoundClipLayout(
    view: View,
    context: Context,
    attrs: AttributeSet?,
    styleable: IntArray,
    titleIndex: Int
) :
    ClipBaseLayout(view, context, attrs, styleable, titleIndex) {

    /**
     * Intentionally empty, so this class does no work of its own on layout.
     */
    public override fun onLayout(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun applyOutlineProvider(canvas: Canvas?) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The qualified reference reads the size of the wrapped view rather than the
                // getOutline parameter, which shadows the name.
                outline.setRoundRect(
                    0,
                    0,
                    this@RoundClipLayout.view.width,
                    this@RoundClipLayout.view.height,
                    radius
                )
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun enableOutlineClip(canvas: Canvas?) {
        // Without this flag the outline only shapes shadows and does not clip the drawn content.
        view.clipToOutline = true
    }
}

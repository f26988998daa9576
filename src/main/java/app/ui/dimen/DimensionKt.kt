/*
 * Extension properties turn sp and dp sizes into pixels using the display metrics of
 * BaseApp.instance, and measure one line of text at a given sp size. The Int variants return whole
 * pixels, rounded to the nearest value.
 */
package app.ui.dimen

import android.graphics.Paint
import android.util.TypedValue

import com.dallanor.common.BaseApp

val Float.textHeight: Float
    get() {
        val paint = Paint()
        paint.textSize = this.sp

        // Ascent is negative, so descent minus ascent is the full glyph extent, without line
        // leading.
        return paint.fontMetrics.run { descent - ascent }
    }

val Int.textHeight: Int
    get() {
        val paint = Paint()
        paint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, this.toFloat(),
            BaseApp.instance.resources.displayMetrics
        )

        // Adding 0.5 before truncating rounds to the nearest pixel; the height is positive, so no
        // sign check is needed.
        return paint.fontMetrics.run { (descent - ascent + 0.5f).toInt() }
    }

val Float.sp: Float
    get() {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, this,
            BaseApp.instance.resources.displayMetrics
        )
    }

val Int.sp: Int
    get() {
        val dest = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, this.toFloat(),
            BaseApp.instance.resources.displayMetrics
        )
        // For example, 14 sp at a scaled density of 2.75 gives 38.5, then 39.0, which truncates to
        // 39.
        return (dest + 0.5f).toInt()
    }

// Shifted by half a pixel away from zero, without truncating
val Float.dp: Float
    get() {
        val dest = this * BaseApp.instance.resources.displayMetrics.density
        return if (dest >= 0) dest + 0.5f else dest - 0.5f
    }

val Int.dp: Int
    get() {
        val dest = this * BaseApp.instance.resources.displayMetrics.density
        // Rounds half away from zero: at density 1.5, 3 gives 4.5 and then 5, while -3 gives -4.5
        // and then -5.
        return if (dest >= 0) (dest + 0.5f).toInt() else (dest - 0.5f).toInt()
    }


val Float.dpi: Int
    get() {
        val v = this * BaseApp.instance.resources.displayMetrics.density
        // This uses the same rounding as Int.dp on a Float input, so 1.5f at density 3.0 gives 4.5
        // and then 5.
        return if (v >= 0) (v + 0.5f).toInt() else (v - 0.5f).toInt()
    }

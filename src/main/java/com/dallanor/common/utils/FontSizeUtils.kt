/*
 * Styles one range of a TextView's text with an absolute pixel size and an optional colour. The
 * size is given in sp and converted to pixels by sp2px using the device's scaled density.
 */
package com.dallanor.common.utils

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView

object FontSizeUtils {
    fun setSubsection(
        content: String,
        startIndex: Int,
        endIndex: Int,
        textView: TextView,
        startSize: Int,
        color: String? = null
    ) {
        val builder = SpannableStringBuilder(content)
        // Color.parseColor reads strings such as "#FF0000" and throws IllegalArgumentException for
        // values it cannot parse, before any text is set.
        color?.let {
            val span = ForegroundColorSpan(Color.parseColor(color))
            builder.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        //设置字体大小
        val span =
            AbsoluteSizeSpan(sp2px(textView.context, startSize.toFloat()))
        // startIndex is inclusive and endIndex is exclusive, and indices outside the content make
        // setSpan throw.
        builder.setSpan(
            span, startIndex, endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = builder
    }

    fun sp2px(context: Context, spValue: Float): Int {
        val scale = context.resources.displayMetrics.scaledDensity
        // The result is truncated, so 15sp at a scaledDensity of 1.5 gives 22.5, returned as 22.
        return (spValue * scale).toInt()
    }
}

/*
 * Small TextView styling helpers: an endless single-line marquee, fake-bold text, and colouring
 * the first occurrence of a substring.
 */
package com.meltara.speech.download;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class TextViewUtils {

    // 跑马灯使用
    public static void setMarquee(TextView view) {
        // A marquee scrolls only on a single-line view that is selected or focused; a repeat limit
        // of -1 makes it repeat forever.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        view.setMarqueeRepeatLimit(-1);
        view.setSingleLine(true);
        view.setSelected(true);
    }

    public static void setBold(TextView view) {
        // Changes the paint directly, so invalidate is needed to redraw with the new weight.
        view.getPaint().setFakeBoldText(true);
        view.invalidate();
    }

    /**
     * Only the first match gets coloured. A highlight that is not in the text makes indexOf return
     * -1 and setSpan throw, and an unparsable color makes parseColor throw; both cases end in the
     * catch, which shows the plain text.
     */
    public static void highlightText(TextView textView, String text, String highlight, String color) {
        if (TextUtils.isEmpty(highlight)) {
            textView.setText(text);
            return;
        }

        try {
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            spannable.append(text);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(color));

            int start = text.indexOf(highlight);
            int end = start + highlight.length();
            spannable.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannable);
        } catch (Throwable e) {
            textView.setText(text);
        }
    }

}

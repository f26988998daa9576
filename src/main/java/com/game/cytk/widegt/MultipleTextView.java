/*
 * Shows up to three text segments (prefix, content and suffix) in one TextView. Each segment has
 * its own colour, background, pixel size, style, strikethrough and underline. The constructor
 * reads every setting from XML attributes, then calls updateText, which rebuilds the whole spanned
 * string from all fields and passes it to setText. Each setter stores one value and rebuilds the
 * full text the same way. Settings can therefore change in any order after construction, and
 * changing several in a row rebuilds once per call.
 */
package com.game.cytk.widegt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.game.cytk.R;

@SuppressLint({"AppCompatCustomView"})
/**
 * 多种样式的textview
 */
public class MultipleTextView extends TextView {
    // Null or empty segment texts are left out of the displayed text.
    private String prefixText;
    private String contentText;
    private String suffixText;
    // Colours are ARGB ints; a background of 0 is transparent.
    private int prefixTextColor;
    private int contentTextColor;
    private int suffixTextColor;
    private int prefixBgColor;
    private int contentBgColor;
    private int suffixBgColor;
    // Sizes are pixels and are truncated to int when turned into an AbsoluteSizeSpan.
    private float prefixTextSize;
    private float contentTextSize;
    private float suffixTextSize;
    // Typeface style ints handed straight to StyleSpan, with 0 as normal.
    private int prefixTextStyle;
    private int contentTextStyle;
    private int suffixTextStyle;
    // These flags decide whether a span covers its whole segment or is zero-length.
    private boolean prefixTextStrikethrough;
    private boolean contentTextStrikethrough;
    private boolean suffixTextStrikethrough;
    private boolean prefixTextUnderline;
    private boolean contentTextUnderline;
    private boolean suffixTextUnderline;

    private ForegroundColorSpan foregroundSpan;
    // Holds no text between updates: it is recreated at the start of each updateText and cleared
    // at its end.
    private SpannableStringBuilder builder;
    public MultipleTextView(Context context) {
        // With null attributes, every value takes its default in the three-argument constructor.
        this(context, (AttributeSet)null);
    }

    // Builds prefix, content and suffix in that order, so the segments always appear in that
    // order, whichever setter ran last.
    private void updateText() {
        this.builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(this.prefixText)) {
            SpannableString prefixSpannableString = new SpannableString(this.prefixText);
            // Each span is attached to its segment's own SpannableString before appending, so
            // inside the builder it covers only that segment. Foreground colour uses
            // Spanned.SPAN_INCLUSIVE_INCLUSIVE (18) and the rest use SPAN_EXCLUSIVE_EXCLUSIVE
            // (33).
            prefixSpannableString.setSpan(this.foregroundSpan = new ForegroundColorSpan(this.prefixTextColor), 0, this.prefixText.length(), 18);
            prefixSpannableString.setSpan(new BackgroundColorSpan(this.prefixBgColor), 0, this.prefixText.length(), 33);
            prefixSpannableString.setSpan(new AbsoluteSizeSpan((int)this.prefixTextSize), 0, this.prefixText.length(), 33);
            prefixSpannableString.setSpan(new StyleSpan(this.prefixTextStyle), 0, this.prefixText.length(), 33);
            // When the flag is off the span runs from 0 to 0 and draws nothing. For "Sale", false
            // covers [0,0) and true covers [0,4).
            prefixSpannableString.setSpan(new StrikethroughSpan(), 0, this.prefixTextStrikethrough ? this.prefixText.length() : 0, 33);
            prefixSpannableString.setSpan(new UnderlineSpan(), 0, this.prefixTextUnderline ? this.prefixText.length() : 0, 33);
            this.builder.append(prefixSpannableString);
        }

        if (!TextUtils.isEmpty(this.contentText)) {
            SpannableString contentSpannableString = new SpannableString(this.contentText);
            contentSpannableString.setSpan(this.foregroundSpan = new ForegroundColorSpan(this.contentTextColor), 0, this.contentText.length(), 18);
            contentSpannableString.setSpan(new BackgroundColorSpan(this.contentBgColor), 0, this.contentText.length(), 33);
            contentSpannableString.setSpan(new AbsoluteSizeSpan((int)this.contentTextSize), 0, this.contentText.length(), 33);
            contentSpannableString.setSpan(new StyleSpan(this.contentTextStyle), 0, this.contentText.length(), 33);
            contentSpannableString.setSpan(new StrikethroughSpan(), 0, this.contentTextStrikethrough ? this.contentText.length() : 0, 33);
            contentSpannableString.setSpan(new UnderlineSpan(), 0, this.contentTextUnderline ? this.contentText.length() : 0, 33);
            this.builder.append(contentSpannableString);
        }

        if (!TextUtils.isEmpty(this.suffixText)) {
            SpannableString suffixSpannableString = new SpannableString(this.suffixText);
            suffixSpannableString.setSpan(this.foregroundSpan = new ForegroundColorSpan(this.suffixTextColor), 0, this.suffixText.length(), 18);
            suffixSpannableString.setSpan(new BackgroundColorSpan(this.suffixBgColor), 0, this.suffixText.length(), 33);
            suffixSpannableString.setSpan(new AbsoluteSizeSpan((int)this.suffixTextSize), 0, this.suffixText.length(), 33);
            suffixSpannableString.setSpan(new StyleSpan(this.suffixTextStyle), 0, this.suffixText.length(), 33);
            suffixSpannableString.setSpan(new StrikethroughSpan(), 0, this.suffixTextStrikethrough ? this.suffixText.length() : 0, 33);
            suffixSpannableString.setSpan(new UnderlineSpan(), 0, this.suffixTextUnderline ? this.suffixText.length() : 0, 33);
            this.builder.append(suffixSpannableString);
        }

        // Replaces whatever text the view held, including any android:text from XML, because the
        // constructor also ends here. With all three segments empty the view gets empty text.
        this.setText(this.builder);
        this.builder.clear();
    }

    // Getters return the stored strings unchanged, or null if the text was never set and is absent
    // from XML.
    public String getContentText() {
        return this.contentText;
    }

    public String getPrefixText() {
        return this.prefixText;
    }

    public String getSuffixText() {
        return this.suffixText;
    }

    // Every setter follows this pattern: assign one field, then rebuild all three segments through
    // updateText.
    public void setContentBgColor(int contentBgColor) {
        this.contentBgColor = contentBgColor;
        this.updateText();
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
        this.updateText();
    }

    public void setContentTextColor(int contentTextColor) {
        this.contentTextColor = contentTextColor;
        this.updateText();
    }

    // Size setters take whole pixels and store them as float. AbsoluteSizeSpan uses the value as
    // pixels, with no dp or sp conversion.
    public void setContentTextSize(int contentTextSize) {
        this.contentTextSize = (float)contentTextSize;
        this.updateText();
    }

    public void setContentTextStrikethrough(boolean contentTextStrikethrough) {
        this.contentTextStrikethrough = contentTextStrikethrough;
        this.updateText();
    }

    // Accepts Typeface style values such as 0 for normal, passed unchanged into StyleSpan.
    public void setContentTextStyle(int contentTextStyle) {
        this.contentTextStyle = contentTextStyle;
        this.updateText();
    }

    public void setContentTextUnderline(boolean contentTextUnderline) {
        this.contentTextUnderline = contentTextUnderline;
        this.updateText();
    }

    public void setPrefixBgColor(int prefixBgColor) {
        this.prefixBgColor = prefixBgColor;
        this.updateText();
    }

    public void setPrefixText(String prefixText) {
        this.prefixText = prefixText;
        this.updateText();
    }

    public void setPrefixTextColor(int prefixTextColor) {
        this.prefixTextColor = prefixTextColor;
        this.updateText();
    }

    public void setPrefixTextSize(int prefixTextSize) {
        this.prefixTextSize = (float)prefixTextSize;
        this.updateText();
    }

    public void setPrefixTextStrikethrough(boolean prefixTextStrikethrough) {
        this.prefixTextStrikethrough = prefixTextStrikethrough;
        this.updateText();
    }

    public void setPrefixTextStyle(int prefixTextStyle) {
        this.prefixTextStyle = prefixTextStyle;
        this.updateText();
    }

    public void setPrefixTextUnderline(boolean prefixTextUnderline) {
        this.prefixTextUnderline = prefixTextUnderline;
        this.updateText();
    }

    public void setSuffixBgColor(int suffixBgColor) {
        this.suffixBgColor = suffixBgColor;
        this.updateText();
    }

    public void setSuffixText(String suffixText) {
        this.suffixText = suffixText;
        this.updateText();
    }

    public void setSuffixTextColor(int suffixTextColor) {
        this.suffixTextColor = suffixTextColor;
        this.updateText();
    }

    public void setSuffixTextSize(int suffixTextSize) {
        this.suffixTextSize = (float)suffixTextSize;
        this.updateText();
    }

    public void setSuffixTextStrikethrough(boolean suffixTextStrikethrough) {
        this.suffixTextStrikethrough = suffixTextStrikethrough;
        this.updateText();
    }

    public void setSuffixTextStyle(int suffixTextStyle) {
        this.suffixTextStyle = suffixTextStyle;
        this.updateText();
    }

    public void setSuffixTextUnderline(boolean suffixTextUnderline) {
        this.suffixTextUnderline = suffixTextUnderline;
        this.updateText();
    }

    public MultipleTextView(Context context, AttributeSet attrs) {
        // Forwards a fixed platform default style attribute to the three-argument constructor.
        this(context, attrs, 16842884);
    }

    public MultipleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Values are read by index into the MultipleTextView styleable. Missing text colours fall
        // back to the current text colour, backgrounds to 0, sizes to the current text size in
        // pixels, styles to 0 and flags to false.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultipleTextView);
        this.prefixText = a.getString(8);
        this.contentText = a.getString(1);
        this.suffixText = a.getString(15);
        this.prefixTextColor = a.getColor(9, this.getCurrentTextColor());
        this.contentTextColor = a.getColor(2, this.getCurrentTextColor());
        this.suffixTextColor = a.getColor(16, this.getCurrentTextColor());
        this.prefixBgColor = a.getColor(7, 0);
        this.contentBgColor = a.getColor(0, 0);
        this.suffixBgColor = a.getColor(14, 0);
        this.prefixTextSize = a.getDimension(10, this.getTextSize());
        this.contentTextSize = a.getDimension(3, this.getTextSize());
        this.suffixTextSize = a.getDimension(17, this.getTextSize());
        this.prefixTextStyle = a.getInt(12, 0);
        this.contentTextStyle = a.getInt(5, 0);
        this.suffixTextStyle = a.getInt(19, 0);
        this.prefixTextStrikethrough = a.getBoolean(11, false);
        this.contentTextStrikethrough = a.getBoolean(4, false);
        this.suffixTextStrikethrough = a.getBoolean(18, false);
        this.prefixTextUnderline = a.getBoolean(13, false);
        this.contentTextUnderline = a.getBoolean(6, false);
        this.suffixTextUnderline = a.getBoolean(20, false);
        a.recycle();
        // This must come after super and the attribute reads, because updateText reads every field
        // and replaces the text the superclass set.
        this.updateText();
    }
}

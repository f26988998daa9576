/*
 * A dialog button whose look comes from one integer attribute. Type 0 gets the negative background
 * and its text colour. Any other type gets the positive background and its colour. Type 2 is also
 * measured wide.
 */
package com.game.cytk.widegt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.game.cytk.R;

@SuppressLint({"AppCompatCustomView"})
public class HzwzDialogButton extends TextView {
    private int buttonType;

    public HzwzDialogButton(Context context) {
        this(context, (AttributeSet) null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measurement runs and is then overridden. Width is dp_258 for type 2 and
        // dp_125 otherwise, and height is always dp_39, whatever the specs or the text length.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width;
        if (this.buttonType == 2) {
            width = (int) this.getResources().getDimension(R.dimen.dp_258);
        } else {
            width = (int) this.getResources().getDimension(R.dimen.dp_125);
        }

        int height = (int) this.getResources().getDimension(R.dimen.dp_39);
        this.setMeasuredDimension(width, height);
    }

    public HzwzDialogButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HzwzDialogButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HzwzDialogButton);
        this.buttonType = a.getInt(0, 0);
        a.recycle();
        // 17 is Gravity.CENTER. Text size unit 0 is pixels, which matches the pixel value
        // getDimension returns.
        this.setGravity(17);
        this.setTextSize(0, this.getResources().getDimension(R.dimen.font_second));
        if (this.buttonType == 0) {
            this.setBackground(this.getResources().getDrawable(R.drawable.hzwz_update_dialog_negative_button_gradient));
            this.setTextColor(this.getResources().getColor(R.color.hzwz_aeaeae_color));
        } else {
            this.setBackground(this.getResources().getDrawable(R.drawable.hzwz_update_dialog_positive_button_gradient));
            this.setTextColor(this.getResources().getColor(R.color.hzwz_ffff_color));
        }

        this.setIncludeFontPadding(false);
    }
}

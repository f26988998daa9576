/*
 * Countdown dialog base that carries a public retainable flag; nothing in this class reads or
 * changes it.
 */
package com.meltara.speech.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class BaseRetainDialog extends BaseCountdownDialog {

    /**
     * 是否可挽留
     */
    public boolean retainable;

    public BaseRetainDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

}

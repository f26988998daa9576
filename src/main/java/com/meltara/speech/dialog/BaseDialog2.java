package com.meltara.speech.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the SDK's dialogs, each shown in a theme of its own (mostly R.style.xlx_voice_dialog).
 */
public class BaseDialog2 extends Dialog {
    public BaseDialog2(Context context, int themeResId) {
        super(context, themeResId);
    }
}

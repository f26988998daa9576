/*
 * Receives the result of a soft-keyboard show or hide request and toggles the keyboard when that
 * result says it ended up hidden.
 */
package com.meltara.speech.download;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;

/**
 * 键盘弹出隐藏
 */
public class KeyboardToggleReceiver extends ResultReceiver {

    public final Context context;

    public KeyboardToggleReceiver(Handler handler, Context context) {
        super(handler);
        this.context = context;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // 1 and 3 match InputMethodManager RESULT_UNCHANGED_HIDDEN and RESULT_HIDDEN; other
        // results leave the keyboard alone.
        if (resultCode == 1 || resultCode == 3) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(0, 0);
            }
        }
    }
}

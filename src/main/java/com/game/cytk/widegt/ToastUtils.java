/*
 * Shows short or long toasts through one shared static Toast. Each call cancels the toast left
 * from the previous call, builds a new one on the application context and shows it. A new message
 * therefore replaces the old one instead of waiting behind it.
 */
package com.game.cytk.widegt;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static Toast toast;

    public static void showLong(Context context, String text) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG);
        }
        toast.setText(text);
        toast.show();
    }

    public static void showShort(Context context,String text ){
        if(toast!=null){
            toast.cancel();
            toast = null;
        }
        if(toast == null){
            toast = Toast.makeText(context.getApplicationContext(),text,Toast.LENGTH_SHORT);
        }
        toast.setText(text);
        toast.show();
    }
}

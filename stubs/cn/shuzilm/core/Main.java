// Stand-in for the device-id vendor SDK (cn.shuzilm.core, not served): answers a query id derived from the device's ANDROID_ID and package.
package cn.shuzilm.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.security.MessageDigest;

public class Main {

    /** Computes the device's query id and hands it to the listener on the main thread; "" when it cannot. */
    public static void getQueryID(Context context, String channel, String message, int type, final Listener listener) {
        String id = "";
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            byte[] d = MessageDigest.getInstance("SHA-1")
                    .digest((androidId + "|" + context.getPackageName()).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            id = sb.toString();
        } catch (Exception ignored) {
        }
        final String result = id;
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.handler(result);
            }
        });
    }
}

// Stand-in for Tencent X5 (com.tencent.smtt.sdk, not on Maven Central): the system WebView under X5's name; no X5 core to download.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/** X5's setup: here the system WebView serves, so init finishes at once without an X5 core (version 0). */
public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean x5Core);
    }

    public static int getTbsSdkVersion() {
        return 44286;
    }

    /** The installed X5 core's version: none here. */
    public static int getTbsVersion(Context context) {
        return 0;
    }

    public static void initTbsSettings(Map<String, Object> settings) {
    }

    public static void setDownloadWithoutWifi(boolean allowed) {
    }

    public static void setTbsListener(TbsListener listener) {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        });
    }
}

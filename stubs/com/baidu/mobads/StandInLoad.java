// Stand-in for the Baidu Mobile Ads SDK (com.baidu.mobads / com.baidu.mobad.feeds, not on Maven Central): a plain local ad service.
package com.baidu.mobads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/** The stand-in's load rule: answers on the main looper; an empty ad place id or app sid is refused. */
public final class StandInLoad {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInLoad() {
    }

    /** Null when a load can be served, else why not. */
    public static String refuse(String appSid, String adPlaceId) {
        if (TextUtils.isEmpty(appSid)) return "app sid not set";
        if (TextUtils.isEmpty(adPlaceId)) return "empty ad place id";
        return null;
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }
}

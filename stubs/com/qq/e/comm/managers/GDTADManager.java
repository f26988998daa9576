// Stand-in for the GDT (Tencent Youlianghui) ad SDK, com.qq.e (not on Maven Central): a plain local ad service.
package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

public class GDTADManager {
    private static final GDTADManager instance = new GDTADManager();
    private String appId;

    public static GDTADManager getInstance() {
        return instance;
    }

    public synchronized boolean isInitialized() {
        return appId != null;
    }

    /** Succeeds for a context and a non-empty app id. */
    public synchronized boolean initWith(Context context, String appId) {
        if (context == null || TextUtils.isEmpty(appId)) return false;
        this.appId = appId;
        return true;
    }
}

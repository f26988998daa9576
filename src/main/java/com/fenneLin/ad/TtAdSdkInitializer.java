/*
 * Starts the ByteDance ad SDK once per process with a fixed configuration and then hands out its
 * ad manager. init must run before getAdManager, which throws until the static flag is set.
 */
package com.fenneLin.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.fenneLin.adinit.YmAdInitializer;
import com.fenneLin.utils.AdUtils;

public class TtAdSdkInitializer {

    /**
     * Set only after TTAdSdk.init returns, so if init throws, a later call tries again.
     */
    private static boolean initialized;

    /**
     * Later calls are ignored, even with a different appId.
     */
    public static void init(Context appContext, String appId) {
        initSdk(appContext, appId);
    }

    private static TTAdConfig buildConfig(String appId) {
        // The app name is read from YmAdInitializer.appLabel when this runs, so it must be set
        // before init.
        return new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true)
                .appName(YmAdInitializer.appLabel)
                .titleBarTheme(0)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(AdUtils.isDebug())
                .directDownloadNetworkType(4)
                .supportMultiProcess(true)//是否支持多进程
                .build();
    }

    public static TTAdManager getAdManager() {
        if (!initialized)
            throw new RuntimeException("TTAdSdk is not init, please check.");
        return TTAdSdk.getAdManager();
    }

    private static void initSdk(Context context, String appId) {
        if (!initialized) {
            TTAdSdk.init(context, buildConfig(appId));
            initialized = true;
        }
    }

}

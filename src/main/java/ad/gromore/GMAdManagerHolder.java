/*
 * Starts TTAdSdk with the app id and the app's display label, with debug off; later calls return
 * at once.
 */
package ad.gromore;

import android.app.Application;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the GroMore (CSJ) SDK once per process with the app's credentials.
 */
public class GMAdManagerHolder {
    private static boolean sInit;

    public static synchronized void init(Application application, String appId, String appKey) {
        if (sInit) {
            return;
        }
        TTAdSdk.init(application, new TTAdConfig.Builder()
                .appId(appId)
                .appName(application.getApplicationInfo().loadLabel(application.getPackageManager()).toString())
                .debug(false)
                .build());
        // Set only after TTAdSdk.init returns, so an init that throws leaves the flag false and
        // the next call tries again.
        sInit = true;
    }
}

// Stand-in for the GroMore mediation SDK's MediationApiLog (CSJ, not on Maven Central): its log, over android.util.Log.
package com.bytedance.sdk.openadsdk.mediation;

import android.util.Log;

public final class MediationApiLog {
    private MediationApiLog() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}

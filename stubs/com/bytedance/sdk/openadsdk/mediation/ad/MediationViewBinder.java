// Stand-in for the GroMore mediation SDK's MediationViewBinder (CSJ, not on Maven Central): the ids of the host's native-ad layout parts.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationViewBinder {
    public final int logoLayoutId;
    public final int mediaViewId;

    public MediationViewBinder(int logoLayoutId, int mediaViewId) {
        this.logoLayoutId = logoLayoutId;
        this.mediaViewId = mediaViewId;
    }
}

// Stand-in for the CSJ (Pangle) mediation's com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {
    private final MediationAdEcpmInfo ecpmInfo;
    private boolean ready = true;
    private boolean destroyed;

    public MediationBaseManager(MediationAdEcpmInfo ecpmInfo) {
        this.ecpmInfo = ecpmInfo;
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    /** Called by the ad once it has been shown: an ad shows once. */
    public void markUsed() {
        ready = false;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return ecpmInfo;
    }

    public void destroy() {
        destroyed = true;
    }
}

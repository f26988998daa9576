// Stand-in for the GroMore mediation SDK's MediationBaseAdBridge (CSJ, not on Maven Central): the base of an ad a custom
// adapter loaded, which the mediation SDK calls through; mGMAd is the mediation SDK's side, told of shows, clicks and closes.
package com.bytedance.sdk.openadsdk.mediation.bridge;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

public abstract class MediationBaseAdBridge implements Bridge {
    protected Bridge mGMAd;
    private double cpm;
    String levelTag;

    protected MediationBaseAdBridge(MediationAdSlotValueSet slot, Bridge gmBridge) {
        mGMAd = gmBridge;
    }

    public abstract void onDestroy();

    public abstract boolean hasDestroyed();

    public MediationConstant.AdIsReadyStatus isReadyStatus() {
        return hasDestroyed() ? MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY : MediationConstant.AdIsReadyStatus.AD_IS_READY;
    }

    /** The ad's bid (fen per thousand), sent with its load. */
    public void setCpm(double cpm) {
        this.cpm = cpm;
    }

    public double getCpm() {
        return cpm;
    }

    /** The ad's price level, for multi-level floor prices. */
    public void setLevelTag(String levelTag) {
        this.levelTag = levelTag;
    }
}

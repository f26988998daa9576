// Stand-in for the GroMore mediation SDK's MediationConstant (CSJ, not on Maven Central): the ready states and bid-loss reasons it hands adapters.
package com.bytedance.sdk.openadsdk.mediation;

public final class MediationConstant {
    private MediationConstant() {
    }

    public enum AdIsReadyStatus {
        AD_IS_READY,
        AD_IS_NOT_READY
    }

    /** Why an adapter's bid lost, as the mediation SDK reports it after the auction. */
    public enum BiddingLossReason {
        LOW_PRICE,
        TIME_OUT,
        OTHER
    }
}

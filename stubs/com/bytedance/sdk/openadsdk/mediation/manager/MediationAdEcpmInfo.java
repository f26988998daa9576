// Stand-in for the CSJ (Pangle) mediation's com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdEcpmInfo {
    private final String sdkName;
    private final String slotId;
    private final String ecpm;
    private final String requestId;
    private final int reqBiddingType;

    public MediationAdEcpmInfo(String sdkName, String slotId, String ecpm, String requestId, int reqBiddingType) {
        this.sdkName = sdkName;
        this.slotId = slotId;
        this.ecpm = ecpm;
        this.requestId = requestId;
        this.reqBiddingType = reqBiddingType;
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getSlotId() {
        return slotId;
    }

    /** In cents (fen) per thousand, as text. */
    public String getEcpm() {
        return ecpm;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getReqBiddingType() {
        return reqBiddingType;
    }
}

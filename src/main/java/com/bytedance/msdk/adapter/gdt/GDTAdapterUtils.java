package com.bytedance.msdk.adapter.gdt;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

/**
 * GDT's values for the mediation SDK's ones.
 */
public class GDTAdapterUtils {

    /** GDT's bid-loss reason: 1 outbid, 2 no answer in time, 10001 other. */
    public static int getBiddingLossReason(MediationConstant.BiddingLossReason reason) {
        if (reason == MediationConstant.BiddingLossReason.LOW_PRICE) {
            return 1;
        } else if (reason == MediationConstant.BiddingLossReason.TIME_OUT) {
            return 2;
        }
        return 10001;
    }
}

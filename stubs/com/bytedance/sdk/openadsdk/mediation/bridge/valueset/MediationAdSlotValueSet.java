// Stand-in for the GroMore mediation SDK's MediationAdSlotValueSet (CSJ, not on Maven Central): the slot it hands a custom
// adapter, with the network's settings for it (its slot id at the network, timeout, bidding).
package com.bytedance.sdk.openadsdk.mediation.bridge.valueset;

import com.bykv.vk.openvk.api.proto.ValueSet;

public class MediationAdSlotValueSet {
    /** Keys of the slot's values. BIDDING_TYPE: 1 client bidding, 2 multi-level floor prices, else none. */
    public static final int ADN_ID = 1, AD_SUB_TYPE = 2, ORIGIN_TYPE = 3, EXPRESS_WIDTH = 4, MUTED = 5,
            LOAD_TIMEOUT = 6, SPLASH_PRELOAD = 7, SPLASH_SHAKE_BUTTON = 8, BIDDING_TYPE = 9;

    private final ValueSet values;

    public MediationAdSlotValueSet(ValueSet values) {
        this.values = values;
    }

    public ValueSet values() {
        return values;
    }

    public int getAdSubType() {
        return values.intValue(AD_SUB_TYPE);
    }

    public int getOriginType() {
        return values.intValue(ORIGIN_TYPE);
    }

    public float getExpressWidth() {
        return values.floatValue(EXPRESS_WIDTH);
    }

    public boolean isMuted() {
        return values.booleanValue(MUTED);
    }
}

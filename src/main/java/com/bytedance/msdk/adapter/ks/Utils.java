package com.bytedance.msdk.adapter.ks;

import android.content.Context;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;

import sdkbridge.proto.value.set.builder.internal.ValueBuilder;

public class Utils {

    public static float dip2Px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** The host's view binder from its bridge, whose values hold the logo layout id (0) and the media view id (1). */
    public static MediationViewBinder buildViewBinder(Bridge bridge) {
        ValueSet values = bridge == null ? ValueBuilder.EMPTY_VALUES : bridge.values();
        return new MediationViewBinder(values.intValue(0), values.intValue(1));
    }
}

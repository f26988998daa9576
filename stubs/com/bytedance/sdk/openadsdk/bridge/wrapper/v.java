// Stand-in for the CSJ (Pangle) ad SDK's com.bytedance.sdk.openadsdk.bridge.wrapper.v: a native ad seen through its bridge.
package com.bytedance.sdk.openadsdk.bridge.wrapper;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import sdkbridge.proto.value.set.builder.internal.ValueBuilder;

public class v implements TTNativeAd {
    /** The call the ad's bridge answers with its view. */
    public static final int GET_AD_VIEW = 140101;

    private final Bridge bridge;

    public v(Bridge bridge) {
        this.bridge = bridge == null ? ValueBuilder.EMPTY_BRIDGE : bridge;
    }

    @Override
    public View getAdView() {
        return bridge.call(GET_AD_VIEW, ValueBuilder.EMPTY_VALUES, View.class);
    }
}

package com.bytedance.msdk.adapter;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationBaseAdBridge;

import java.util.ArrayList;
import java.util.List;

import sdkbridge.proto.value.set.builder.internal.ValueBuilder;

/**
 * The mediation SDK's side of an adapter, for the tests and the example: keeps each call the adapter makes on it.
 */
public class GMBridge implements Bridge {
    public final List<Integer> codes = new ArrayList<>();
    public final List<ValueSet> values = new ArrayList<>();

    @Override
    public <T> T call(int code, ValueSet values, Class<T> returnType) {
        codes.add(code);
        this.values.add(values);
        return null;
    }

    @Override
    public ValueSet values() {
        return ValueBuilder.EMPTY_VALUES;
    }

    /** The values of the last call with this code. */
    public ValueSet last(int code) {
        return values.get(codes.lastIndexOf(code));
    }

    /** The ad the adapter reported loaded. */
    public MediationBaseAdBridge loadedAd() {
        return last(MediationAdLoaderImpl.AD_LOADED).objectValue(0, MediationBaseAdBridge.class);
    }
}

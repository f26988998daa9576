// Stand-in for the GroMore mediation SDK's MediationValueSetBuilder (CSJ, not on Maven Central): builds the value set of an adapter's call.
package com.bytedance.sdk.openadsdk.mediation.bridge;

import com.bykv.vk.openvk.api.proto.ValueSet;

import sdkbridge.proto.value.set.builder.internal.ValueBuilder;

public final class MediationValueSetBuilder {
    private final ValueBuilder values = ValueBuilder.create(0);

    public static MediationValueSetBuilder create() {
        return new MediationValueSetBuilder();
    }

    public MediationValueSetBuilder add(int key, Object value) {
        values.putObject(key, value);
        return this;
    }

    public ValueSet build() {
        return values.build();
    }
}

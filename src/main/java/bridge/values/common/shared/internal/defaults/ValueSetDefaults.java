package bridge.values.common.shared.internal.defaults;

import com.bykv.vk.openvk.api.proto.ValueSet;

// Holder of the value set that bridges report before any values are set.
public final class ValueSetDefaults {
    /**
     * Not final and has no initializer, so it is null until something assigns it.
     */
    public static ValueSet DEFAULT_VALUES;
}

// Stand-in for the GroMore mediation SDK's MediationValueUtil (CSJ, not on Maven Central): the answer to a call an adapter doesn't handle.
package com.bytedance.sdk.openadsdk.mediation.bridge.valueset;

public final class MediationValueUtil {
    private MediationValueUtil() {
    }

    /** The empty value of the type asked for: false, 0, or null. */
    @SuppressWarnings("unchecked")
    public static <T> T checkClassType(Class<T> type) {
        if (type == boolean.class || type == Boolean.class) return (T) Boolean.FALSE;
        if (type == int.class || type == Integer.class) return (T) Integer.valueOf(0);
        if (type == long.class || type == Long.class) return (T) Long.valueOf(0);
        if (type == float.class || type == Float.class) return (T) Float.valueOf(0);
        if (type == double.class || type == Double.class) return (T) Double.valueOf(0);
        return null;
    }
}

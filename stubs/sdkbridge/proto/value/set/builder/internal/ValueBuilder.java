// Stand-in for the CSJ (Pangle) SDK's bridge value builder (sdkbridge.proto...ValueBuilder): builds the value sets a Bridge call carries.
package sdkbridge.proto.value.set.builder.internal;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.HashMap;
import java.util.Map;

public final class ValueBuilder {
    public static final ValueSet EMPTY_VALUES = create(0).build();
    /** A bridge with no values that answers every call with null. */
    public static final Bridge EMPTY_BRIDGE = new Bridge() {
        @Override
        public <T> T call(int code, ValueSet values, Class<T> returnType) {
            return null;
        }

        @Override
        public ValueSet values() {
            return EMPTY_VALUES;
        }
    };

    private final Map<Integer, Object> values;

    private ValueBuilder(int size) {
        values = new HashMap<>(Math.max(size, 1));
    }

    public static ValueBuilder create(int size) {
        return new ValueBuilder(size);
    }

    public ValueBuilder putBoolean(int key, boolean value) {
        values.put(key, value);
        return this;
    }

    public ValueBuilder putObject(int key, Object value) {
        values.put(key, value);
        return this;
    }

    /** A set of the values put so far; later puts don't change it. */
    public ValueSet build() {
        Map<Integer, Object> set = new HashMap<>(values);
        return new ValueSet() {
            @Override
            public int intValue(int key) {
                Object value = set.get(key);
                return value instanceof Number ? ((Number) value).intValue() : 0;
            }

            @Override
            public float floatValue(int key) {
                Object value = set.get(key);
                return value instanceof Number ? ((Number) value).floatValue() : 0f;
            }

            @Override
            public boolean booleanValue(int key) {
                return Boolean.TRUE.equals(set.get(key));
            }

            @Override
            public <T> T objectValue(int key, Class<T> type) {
                Object value = set.get(key);
                return type.isInstance(value) ? type.cast(value) : null;
            }

            @Override
            public String toString() {
                return set.toString();
            }
        };
    }
}

// Stand-in for the CSJ (Pangle) SDK's bridge protocol, com.bykv.vk.openvk.api.proto.ValueSet: values by number (ValueBuilder builds them).
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
    /** The number under the key, or 0. */
    int intValue(int key);

    /** The number under the key, or 0. */
    float floatValue(int key);

    /** The flag under the key, or false. */
    boolean booleanValue(int key);

    /** The value under the key if it is of that type, else null. */
    <T> T objectValue(int key, Class<T> type);
}

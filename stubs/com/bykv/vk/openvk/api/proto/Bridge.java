// Stand-in for the CSJ (Pangle) SDK's bridge protocol, com.bykv.vk.openvk.api.proto.Bridge: one side of a call by number with a value set.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    <T> T call(int code, ValueSet values, Class<T> returnType);

    ValueSet values();
}

// Stand-in for the CSJ (Pangle) ad SDK's constants com.bytedance.sdk.openadsdk.TTAdConstant.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;
    int HORIZONTAL = 2;
}

// Stand-in for the CSJ (Pangle) ad SDK's com.bytedance.sdk.openadsdk.CSJAdError: an error's code and message.
package com.bytedance.sdk.openadsdk;

public abstract class CSJAdError {
    public abstract int getCode();

    public abstract String getMsg();
}

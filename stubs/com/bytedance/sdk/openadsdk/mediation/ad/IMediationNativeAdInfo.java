// Stand-in for the CSJ (Pangle) mediation's com.bytedance.sdk.openadsdk.mediation.ad.IMediationNativeAdInfo.
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface IMediationNativeAdInfo {
}

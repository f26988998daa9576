// Stand-in for the CSJ (Pangle) mediation's com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeToBannerListener.
package com.bytedance.sdk.openadsdk.mediation.ad;

import android.view.View;

public class MediationNativeToBannerListener {
    /** Null leaves the native-to-banner view to the mediation itself. */
    public View getMediationBannerViewFromNativeAd(IMediationNativeAdInfo info) {
        return null;
    }
}

// Stand-in for the CSJ (Pangle) ad SDK's com.bytedance.sdk.openadsdk.TTNativeAd.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeAd {
    View getAdView();
}

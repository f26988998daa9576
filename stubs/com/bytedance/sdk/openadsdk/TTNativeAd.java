// Stand-in for the CSJ (Pangle) ad SDK's com.bytedance.sdk.openadsdk.TTNativeAd.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeAd {
    View getAdView();

    interface ExpressRenderListener {
        void onRenderSuccess(View view, float width, float height, boolean isExpress);
    }

    interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}

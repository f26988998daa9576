// Stand-in for the CSJ (Pangle) ad SDK's com.bytedance.sdk.openadsdk.TTFeedAd: a feed ad rendered as a placeholder view.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

public class TTFeedAd extends StandInAd implements TTNativeAd {
    private MediationExpressRenderListener listener;
    private FrameLayout view;

    TTFeedAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.listener = listener;
    }

    @Override
    public View getAdView() {
        if (view == null) {
            view = placeholder("feed ad");
            view.setOnClickListener(v -> {
                if (listener != null) listener.onAdClick();
            });
            onFirstAttach(view, () -> {
                getMediationManager().markUsed();
                if (listener != null) listener.onAdShow();
            });
        }
        return view;
    }

    /**
     * Draws no creative, unlike the SDK: it posts render success at the slot's image size unless
     * the ad was destroyed.
     */
    public void render() {
        View v = getAdView();
        main.post(() -> {
            if (listener == null) return;
            if (getMediationManager().isDestroyed()) {
                listener.onRenderFail(v, "ad destroyed", TTAdNative.ERROR_BAD_REQUEST);
            } else {
                listener.onRenderSuccess(v, slot.getImgAcceptedWidth(), slot.getImgAcceptedHeight(), true);
            }
        });
    }
}

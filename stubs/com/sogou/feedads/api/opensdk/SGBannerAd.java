// Stand-in for the Sogou feed-ads SDK, com.sogou.feedads (not on Maven Central): a plain local ad service.
package com.sogou.feedads.api.opensdk;

import android.content.Context;
import android.view.View;

public class SGBannerAd {
    private final View view;
    private AdInteractionListener listener;
    private boolean canClose = true;

    public interface AdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClickDownLoad();

        void onAdClose();

        void onAdError(SGAdError error);
    }

    SGBannerAd(Context context) {
        view = new StandInAdView(context, "banner ad", () -> {
            if (listener != null) listener.onAdShow();
        }, v -> {
            if (listener != null) listener.onAdClick();
        });
        view.setOnLongClickListener(v -> {
            if (!canClose || listener == null) return false;
            listener.onAdClose();
            return true;
        });
    }

    public void setCanClose(boolean canClose) {
        this.canClose = canClose;
    }

    public void setSGBannerInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSGBannerView() {
        return view;
    }

    public void destroy() {
        listener = null;
    }
}

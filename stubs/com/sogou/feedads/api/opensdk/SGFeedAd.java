// Stand-in for the Sogou feed-ads SDK, com.sogou.feedads (not on Maven Central): a plain local ad service.
package com.sogou.feedads.api.opensdk;

import android.content.Context;
import android.view.View;

public class SGFeedAd {
    private final View view;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClickDownLoad();

        void onAdClose();

        void onAdError(SGAdError error);
    }

    SGFeedAd(Context context) {
        view = new StandInAdView(context, "feed ad", () -> {
            if (listener != null) listener.onAdShow();
        }, v -> {
            if (listener != null) listener.onAdClick();
        });
    }

    public void setSGFeedInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSGFeedView() {
        return view;
    }

    public void destroy() {
        listener = null;
    }
}

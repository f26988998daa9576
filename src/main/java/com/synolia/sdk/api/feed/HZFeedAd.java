package com.synolia.sdk.api.feed;

import android.view.View;

/**
 * One loaded feed (native express) ad.
 */
public interface HZFeedAd {
    void setListener(OnHZFeedListener listener);

    View getAdView();

    /** Renders the ad for the given place; the view is ready at onFeedRenderSuccess. */
    void render(String hzPlaceId);

    void show(String hzPlaceId);

    void destroy();
}

package com.app.sdk.api.feed;

import ad.init.BaseApi;

/**
 * Loads a batch of feed ads.
 */
public interface FeedAdapterContract extends BaseApi {
    void setFeedMode(int feedMode);

    void setLoadListener(FeedAdLoadListener listener);

    /** Accepted image size in dp. */
    void setImageSize(int width, int height);
}

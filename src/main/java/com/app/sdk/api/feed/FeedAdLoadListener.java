/*
 * Each load answers through onAdLoad with the ads or through onError with the failure.
 */
package com.app.sdk.api.feed;

import com.synolia.sdk.api.feed.HZFeedAd;
import com.synolia.sdk.bean.YWAdError;

import java.util.List;

/**
 * Load result of a FeedAdapterContract.
 */
public interface FeedAdLoadListener {
    void onAdLoad(List<HZFeedAd> ads);

    void onError(YWAdError error);
}

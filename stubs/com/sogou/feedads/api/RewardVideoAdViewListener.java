// Stand-in for the Sogou feed-ads SDK, com.sogou.feedads (not on Maven Central): a plain local ad service.
package com.sogou.feedads.api;

import com.sogou.feedads.api.opensdk.SGAdError;

public interface RewardVideoAdViewListener {
    void onAdLoad();

    void onVideoCached();

    void onAdShow();

    void onAdClick();

    void onAdClickDownLoad();

    void onVideoComplete();

    void onReward();

    void onAdClose();

    void onAdError(SGAdError error);
}

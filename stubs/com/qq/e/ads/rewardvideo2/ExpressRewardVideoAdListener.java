// Stand-in for the GDT (Tencent Youlianghui) ad SDK, com.qq.e (not on Maven Central): a plain local ad service.
package com.qq.e.ads.rewardvideo2;

import com.qq.e.comm.util.AdError;

public interface ExpressRewardVideoAdListener {
    void onAdLoaded();

    void onVideoCached();

    void onShow();

    void onExpose();

    void onReward();

    void onClick();

    void onVideoComplete();

    void onClose();

    void onError(AdError error);
}

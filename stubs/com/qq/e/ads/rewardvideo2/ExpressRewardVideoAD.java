// Stand-in for the GDT (Tencent Youlianghui) ad SDK, com.qq.e (not on Maven Central): a plain local ad service.
package com.qq.e.ads.rewardvideo2;

import android.content.Context;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StandInLoad;

/** A template (express) reward video. */
public class ExpressRewardVideoAD {
    private final String posId;
    private final ExpressRewardVideoAdListener listener;

    public ExpressRewardVideoAD(Context context, String posId, ExpressRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StandInLoad.load(posId, new StandInLoad.Result() {
            @Override
            public void loaded() {
                listener.onAdLoaded();
                listener.onVideoCached();
            }

            @Override
            public void failed(AdError error) {
                listener.onError(error);
            }
        });
    }
}

// Stand-in for the GDT (Tencent Youlianghui) ad SDK, com.qq.e (not on Maven Central): a plain local ad service.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.SystemClock;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StandInLoad;

/** A reward video: loads, then stays valid for 30 minutes (elapsed realtime). */
public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private long expireTimestamp;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this(context, posId, listener);
    }

    public void loadAD() {
        StandInLoad.load(posId, new StandInLoad.Result() {
            @Override
            public void loaded() {
                expireTimestamp = SystemClock.elapsedRealtime() + 30 * 60 * 1000;
                listener.onADLoad();
                listener.onVideoCached();
            }

            @Override
            public void failed(AdError error) {
                listener.onError(error);
            }
        });
    }

    public boolean hasShown() {
        return false;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }
}

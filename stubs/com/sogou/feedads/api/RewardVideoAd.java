// Stand-in for the Sogou feed-ads SDK, com.sogou.feedads (not on Maven Central): a plain local ad service.
package com.sogou.feedads.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sogou.feedads.api.opensdk.SGAdError;

import java.util.List;

/** A reward video bound to an Activity: loadAd answers on the main looper; an empty pid or mid, or no Activity, is refused. */
public class RewardVideoAd {
    private final String pid;
    private final String mid;
    private final Activity activity;
    private final RewardVideoAdViewListener listener;

    public RewardVideoAd(String pid, String mid, List<Integer> templates, Activity activity, RewardVideoAdViewListener listener) {
        this.pid = pid;
        this.mid = mid;
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!AdClient.isInit() || activity == null || TextUtils.isEmpty(pid) || TextUtils.isEmpty(mid)) {
                listener.onAdError(new SGAdError(2, "cannot load: sdk, activity, pid or mid missing"));
                return;
            }
            listener.onAdLoad();
            listener.onVideoCached();
        });
    }
}

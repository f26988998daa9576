// Stand-in for the Sogou feed-ads SDK, com.sogou.feedads (not on Maven Central): a plain local ad service.
package com.sogou.feedads.api.opensdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** One client's requests: answered on the main looper; an empty pid or mid is refused. */
public class SGAdNative {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String pid;
    private final String mid;

    public interface SGFeedAdListener {
        void onError(SGAdError error);

        void onSGFeedLoad(List<SGFeedAd> ads);
    }

    public interface SGBannerAdListener {
        void onError(SGAdError error);

        void onSGBannerLoad(SGBannerAd ad);
    }

    public SGAdNative(Activity activity, String pid, String mid) {
        this.activity = activity;
        this.pid = pid;
        this.mid = mid;
    }

    private SGAdError refuse() {
        if (activity == null) return new SGAdError(1, "no activity");
        if (TextUtils.isEmpty(pid) || TextUtils.isEmpty(mid)) return new SGAdError(2, "empty pid or mid");
        return null;
    }

    public void fetchSGFeedAd(SGFeedAdListener listener) {
        SGAdError error = refuse();
        main.post(() -> {
            if (error != null) {
                listener.onError(error);
                return;
            }
            List<SGFeedAd> ads = new ArrayList<>();
            ads.add(new SGFeedAd(activity));
            listener.onSGFeedLoad(ads);
        });
    }

    public void fetchSGBannerAd(SGBannerAdListener listener) {
        SGAdError error = refuse();
        main.post(() -> {
            if (error != null) listener.onError(error);
            else listener.onSGBannerLoad(new SGBannerAd(activity));
        });
    }
}

// Stand-in for the Sogou feed-ads SDK, com.sogou.feedads (not on Maven Central): a plain local ad service.
package com.sogou.feedads.api;

import android.app.Activity;
import android.content.Context;

import com.sogou.feedads.api.opensdk.SGAdNative;

public class AdClient {
    private static boolean initialized;
    private final String pid;
    private final String mid;

    private AdClient(Builder b) {
        pid = b.pid;
        mid = b.mid;
    }

    public static synchronized boolean isInit() {
        return initialized;
    }

    public static synchronized void init(Context context) {
        initialized = context != null;
    }

    public static Builder newClient(Context context) {
        return new Builder();
    }

    public SGAdNative with(Activity activity) {
        return new SGAdNative(activity, initialized ? pid : null, mid);
    }

    public static class Builder {
        private String pid;
        private String mid;

        public Builder pid(String pid) {
            this.pid = pid;
            return this;
        }

        public Builder mid(String mid) {
            this.mid = mid;
            return this;
        }

        public Builder addAdTemplate(int template) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public AdClient create() {
            return new AdClient(this);
        }
    }
}

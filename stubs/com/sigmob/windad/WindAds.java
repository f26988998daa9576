// Stand-in for the Sigmob ad SDK, com.sigmob.windad (not on Maven Central): a plain local ad service.
package com.sigmob.windad;

import android.content.Context;

public class WindAds {
    private static final WindAds shared = new WindAds();
    private WindAdOptions options;

    public static String getVersion() {
        return "3.5.0";
    }

    public static WindAds sharedAds() {
        return shared;
    }

    /** Starts (or restarts) the SDK with the app's id and key; loads are refused until then. */
    public synchronized boolean startWithOptions(Context context, WindAdOptions options) {
        this.options = context == null ? null : options;
        return this.options != null && this.options.isValid();
    }

    public synchronized boolean isStarted() {
        return options != null && options.isValid();
    }
}

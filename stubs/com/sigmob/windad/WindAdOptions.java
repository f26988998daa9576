// Stand-in for the Sigmob ad SDK, com.sigmob.windad (not on Maven Central): a plain local ad service.
package com.sigmob.windad;

import android.text.TextUtils;

public class WindAdOptions {
    private final String appId;
    private final String appKey;

    public WindAdOptions(String appId, String appKey, boolean usePersonalizedAdvertising) {
        this.appId = appId;
        this.appKey = appKey;
    }

    boolean isValid() {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
    }
}

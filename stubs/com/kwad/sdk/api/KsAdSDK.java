// Stand-in for the Kuaishou ad SDK (com.kwad, not on Maven Central): a plain local ad service.
package com.kwad.sdk.api;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}

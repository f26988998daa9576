package com.synolia.sdk.type;

/**
 * Ad types with the codes the stat requests send.
 */
public enum HZAdType {
    REWARD_VIDEO(1),
    FULL_VIDEO(2),
    SPLASH(3),
    BANNER(4),
    INTERSTITIAL(5),
    FEED(6);

    private final int value;

    HZAdType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

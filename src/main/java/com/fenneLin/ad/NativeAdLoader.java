package com.fenneLin.ad;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the ad last handed out for each slot (0: the reward ad).
 */
public class NativeAdLoader {
    private final Map<Integer, BookInfo> cache = new HashMap<>();

    public synchronized void cacheAd(BookInfo info, int slot) {
        cache.put(slot, info);
    }
}

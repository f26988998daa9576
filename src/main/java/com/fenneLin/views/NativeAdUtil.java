package com.fenneLin.views;

import com.fenneLin.ad.NativeAdLoader;
import com.fenneLin.utils.AdLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts, per ad unit, how its loads went: reportAdEvent(unit, 0) a shown ad, (unit, 1) a failed one;
 * reportFailure(unit, n) adds n failures. Also holds the SDK's one NativeAdLoader.
 */
public class NativeAdUtil {
    private static final NativeAdUtil instance = new NativeAdUtil();
    private static final NativeAdLoader nativeAdLoader = new NativeAdLoader();
    private final Map<String, int[]> counts = new HashMap<>();

    public static NativeAdUtil getInstance() {
        return instance;
    }

    public static NativeAdLoader getNativeAdLoader() {
        return nativeAdLoader;
    }

    public void reportAdEvent(String adUnitId, int event) {
        count(adUnitId, event == 0 ? 0 : 1, 1);
    }

    public void reportFailure(String adUnitId, int times) {
        count(adUnitId, 1, times);
    }

    private synchronized void count(String adUnitId, int which, int n) {
        int[] c = counts.get(adUnitId);
        if (c == null) counts.put(adUnitId, c = new int[2]);
        c[which] += n;
        AdLog.d("NativeAdUtil", adUnitId + (which == 0 ? " shown " : " failed ") + c[which]);
    }
}

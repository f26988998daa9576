/*
 * Declares loading an ad by placement id, requesting one from a network slot and type, and showing
 * one within a timeout.
 */
package app.stat.impl;

import app.stat.config.AdListener;

import java.util.Map;

public interface AdLoader {

    void loadAd(String placementId, Map<String, Object> extras, AdListener listener);

    void requestAd(String adNetworkSlotId, int adNetworkType, Map<String, Object> extras, AdListener listener);

    void showAd(int timeout, String adNetworkSlotId, AdListener listener);

}

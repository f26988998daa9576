/*
 * Mutable record of one ad. placementId and adType are fixed at construction, while the other ids,
 * the ecpm, the network type and the user time are filled in later through setters. A random UUID
 * is drawn once per instance.
 */
package com.synolia.sdk.bean;

import com.synolia.sdk.type.NetworkType;

import java.util.UUID;

/**
 * What is known about one ad: its placements, the network that filled it and its ecpm (yuan).
 */
public class YWAdInfo {
    private String placementId;
    private int adType;
    private String networkPlacementId;
    private String hzPlaceId;
    private String adUnitId;
    private String requestId;
    /**
     * Kept as text and starts at "0", so an ad whose price was never set reads as zero rather than
     * null.
     */
    private String ecpm = "0";
    private NetworkType networkType;
    /**
     * Boxed Long defaulting to 0; setUserTime accepts null, after which getUserTime returns null.
     */
    private Long userTime = 0L;
    /** Ties together the stat events of one ad. */
    private final String uuid = UUID.randomUUID().toString();

    /**
     * The network placement, place id, ad unit, request id and network type stay null until their
     * setters run.
     */
    public YWAdInfo(String placementId, int adType) {
        this.placementId = placementId;
        this.adType = adType;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getAdType() {
        return adType;
    }

    public String getUuid() {
        return uuid;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    public void setNetworkPlacementId(String networkPlacementId) {
        this.networkPlacementId = networkPlacementId;
    }

    public String getHzPlaceId() {
        return hzPlaceId;
    }

    public void setHzPlaceId(String hzPlaceId) {
        this.hzPlaceId = hzPlaceId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public Long getUserTime() {
        return userTime;
    }

    public void setUserTime(Long userTime) {
        this.userTime = userTime;
    }
}

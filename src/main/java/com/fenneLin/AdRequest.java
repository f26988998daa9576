package com.fenneLin;

/**
 * What the app asks a reward ad for: its position id, and optionally its own user id and extra data
 * (sent only when not empty).
 */
public class AdRequest {
    private final String posId;
    private final String thirdUserId;
    private final String extraData;

    public AdRequest(String posId, String thirdUserId, String extraData) {
        this.posId = posId;
        this.thirdUserId = thirdUserId;
        this.extraData = extraData;
    }

    public String getPosId() {
        return posId;
    }

    public String getThirdUserId() {
        return thirdUserId;
    }

    public String getExtraData() {
        return extraData;
    }
}

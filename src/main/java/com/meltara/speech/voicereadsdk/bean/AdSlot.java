package com.meltara.speech.voicereadsdk.bean;

/**
 * Which ad resource the host asks for, and for which of its users.
 */
public class AdSlot {
    private final String resourceId;
    private final String userId;
    private final String mediaUserId;
    private final String nickname;

    public AdSlot(String resourceId, String userId, String mediaUserId, String nickname) {
        this.resourceId = resourceId;
        this.userId = userId;
        this.mediaUserId = mediaUserId;
        this.nickname = nickname;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getUserId() {
        return userId;
    }

    public String getMediaUserId() {
        return mediaUserId;
    }

    public String getNickname() {
        return nickname;
    }
}

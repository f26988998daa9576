package com.meltara.speech.voicereadsdk.bean;

/**
 * An event posted on Senduobus between the SDK's pages.
 */
public class EventBusEntity {
    /** The page under the landing step shows its web UI instead of being left. */
    public static final int SHOW_WEB_UI = 1;
    /** The voice playing under the web landing page stops. */
    public static final int CLOSE_VOICE = 2;

    public final int type;

    public EventBusEntity(int type) {
        this.type = type;
    }

    public static EventBusEntity createShowWebUi() {
        return new EventBusEntity(SHOW_WEB_UI);
    }

    public static EventBusEntity createCloseVoice() {
        return new EventBusEntity(CLOSE_VOICE);
    }
}

package com.meltara.speech.voicereadsdk.bean.resp;

/**
 * The reading settings of the page config (PageConfig.spotVoice).
 */
public class SpotVoice {
    /** Seconds of holding the record button below which a silent reading counts as too short. */
    public long microphoneHoldTime;
    public boolean showNewUserGuide;
}

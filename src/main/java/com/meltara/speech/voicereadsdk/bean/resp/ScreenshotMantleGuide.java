package com.meltara.speech.voicereadsdk.bean.resp;

/**
 * The screenshot page's spoken guide: step one (what to capture, with a sample picture) and step
 * two (upload it), each a text and its audio.
 */
public class ScreenshotMantleGuide {
    private String stepOneText;
    private String stepOneAudio;
    private String stepTwoText;
    private String stepTwoAudio;
    private String samplePicture;

    public String getStepOneText() {
        return stepOneText;
    }

    public String getStepOneAudio() {
        return stepOneAudio;
    }

    public String getStepTwoText() {
        return stepTwoText;
    }

    public String getStepTwoAudio() {
        return stepTwoAudio;
    }

    public String getSamplePicture() {
        return samplePicture;
    }
}

package com.meltara.speech.voicereadsdk.bean;

/** The texts of the screenshot page's wait dialog while its screenshot is checked (MultipleRewardScreenshotDialog). */
public class ScreenshotWait {
    private String title;
    private String tipsOne;
    private String tipsTwo;

    public String getTitle() {
        return title;
    }

    public String getTipsOne() {
        return tipsOne;
    }

    public String getTipsTwo() {
        return tipsTwo;
    }
}

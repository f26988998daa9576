package com.meltara.speech.voicereadsdk.bean;

/** The texts of the reading page's retain dialog (NoviceExitDialog): SingleAdDetailResult.readingPageExit. */
public class ReadingPageExit {
    public String title;
    public String defaultReward;
    public String tip;
    public String content;
    public String button;
    public String cancelButton;
}

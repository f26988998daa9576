package com.meltara.speech.voicereadsdk.bean;

/**
 * The texts of the screenshot page's failure dialog (ScreenshotFailureDialog): title, two tips and
 * the button's word, plain or when it opens the guide.
 */
public class ScreenshotFail {
    private String title;
    private String tipsOne;
    private String tipsTwo;
    private String btn;
    private String btnWithGuide;

    public String getTitle() {
        return title;
    }

    public String getTipsOne() {
        return tipsOne;
    }

    public String getTipsTwo() {
        return tipsTwo;
    }

    public String getBtn() {
        return btn;
    }

    public String getBtnWithGuide() {
        return btnWithGuide;
    }
}

package com.meltara.speech.voicereadsdk.bean;

/**
 * The install hint the server sends with a try-the-app ad (StartInstallDialog): title, text,
 * picture, button text and the seconds to wait before the install starts by itself.
 */
public class InstallTips {
    private String title;
    private String installTip;
    private String installTipPic;
    private String button;
    private int waitSecond;

    public String getTitle() {
        return title;
    }

    public String getInstallTip() {
        return installTip;
    }

    public String getInstallTipPic() {
        return installTipPic;
    }

    public String getButton() {
        return button;
    }

    public int getWaitSecond() {
        return waitSecond;
    }
}

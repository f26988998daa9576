package com.meltara.speech.voicereadsdk.bean.resp;

/**
 * The volume prompt of the page config (PageConfig.volumeAdjusting): its texts, the share of the
 * maximum volume to raise to (percent) and whether it shows (isShow 1).
 */
public class VolumeAdjusting {
    private String title;
    private String tip;
    private String btn;
    private String cancelBtn;
    private int clientVolumeRate;
    public int isShow;

    public VolumeAdjusting(String title, String tip, String btn, String cancelBtn, int clientVolumeRate, int isShow) {
        this.title = title;
        this.tip = tip;
        this.btn = btn;
        this.cancelBtn = cancelBtn;
        this.clientVolumeRate = clientVolumeRate;
        this.isShow = isShow;
    }

    public String getTitle() {
        return title;
    }

    public String getTip() {
        return tip;
    }

    public String getBtn() {
        return btn;
    }

    public String getCancelBtn() {
        return cancelBtn;
    }

    public int getClientVolumeRate() {
        return clientVolumeRate;
    }
}

package com.meltara.speech.voicereadsdk.bean.resp;

/**
 * The stay check of a live ad (POST /v1/ad/live-success-check): passed or not, whether to show the
 * reward popup (1), and the seconds still to stay when not passed.
 */
public class LiveCheckResult {
    private boolean result;
    private int showPopup;
    private int needSecond;

    public boolean isResult() {
        return result;
    }

    public int getShowPopup() {
        return showPopup;
    }

    public int getNeedSecond() {
        return needSecond;
    }
}

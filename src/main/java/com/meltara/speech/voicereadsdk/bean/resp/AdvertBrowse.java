package com.meltara.speech.voicereadsdk.bean.resp;

/**
 * The browse task of an ad (advertType 6): seconds to browse, and whether the slide guide shows (1).
 */
public class AdvertBrowse {
    private int browseTime;
    private int showSlideGuide;

    public int getBrowseTime() {
        return browseTime;
    }

    public int isShowSlideGuide() {
        return showSlideGuide;
    }
}

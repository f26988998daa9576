package com.meltara.speech.voicereadsdk.bean.resp;

import java.util.ArrayList;
import java.util.List;

/**
 * The keyword interaction task of an ad (advertType 4): the draws needed, the strategy video,
 * and the interaction pages, each with the words that show a finished draw.
 */
public class AdvertInteract {
    private int needTimes;
    private String videoUrl;
    private List<Interact> interacts = new ArrayList<>();

    public int getNeedTimes() {
        return needTimes;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public List<Interact> getInteracts() {
        return interacts;
    }

    public static class Interact {
        private String url;
        private List<String> keywords = new ArrayList<>();

        public String getUrl() {
            return url;
        }

        public List<String> getKeywords() {
            return keywords;
        }
    }
}

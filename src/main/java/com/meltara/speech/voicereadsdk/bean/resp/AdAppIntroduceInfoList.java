package com.meltara.speech.voicereadsdk.bean.resp;

/**
 * One timed entry of the ad's spoken introduction (advertVoiceIntroduce.infoList): at timeLine
 * seconds the intro text shows, the posters may turn over and the duplicate-exclude question may
 * show.
 */
public class AdAppIntroduceInfoList {
    public String timeLine;
    public String text;
    public boolean switchImg;
    public boolean showDuplicatesExcludeQuestion;
}

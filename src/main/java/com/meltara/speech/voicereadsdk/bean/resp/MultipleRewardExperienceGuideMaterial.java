package com.meltara.speech.voicereadsdk.bean.resp;

/** One poster of the native try-the-app guide: materialType "2" is a GIF, others a still image. */
public class MultipleRewardExperienceGuideMaterial {
    private String materialType;
    private String materialSrc;

    public String getMaterialType() {
        return materialType;
    }

    public String getMaterialSrc() {
        return materialSrc;
    }
}

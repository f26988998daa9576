package com.meltara.speech.voicereadsdk.bean;

import com.meltara.speech.voicereadsdk.bean.resp.MultipleRewardExperienceGuideMaterial;

import java.util.ArrayList;
import java.util.List;

/**
 * How a try-the-app ad shows its "how to get the reward" guide: guideShowModel "0" off,
 * "2" the H5 page at guideH5Url, otherwise the native guide page; autoEjectLayerType 1 opens it
 * when the page opens, 2 or more on the next begin; the texts of its two entrances; the native
 * guide's posters and the seconds it counts down before it begins the task by itself (0: none).
 */
public class GuideTip {
    private String guideShowModel;
    private int autoEjectLayerType;
    private String guideH5Url;
    private String sideEntrance;
    private String mainEntrance;
    private List<MultipleRewardExperienceGuideMaterial> materialList = new ArrayList<>();
    private int countDownSecond;

    public String getGuideShowModel() {
        return guideShowModel;
    }

    public int getAutoEjectLayerType() {
        return autoEjectLayerType;
    }

    public String getGuideH5Url() {
        return guideH5Url;
    }

    public String getSideEntrance() {
        return sideEntrance;
    }

    public String getMainEntrance() {
        return mainEntrance;
    }

    public List<MultipleRewardExperienceGuideMaterial> getMaterialList() {
        return materialList;
    }

    public int getCountDownSecond() {
        return countDownSecond;
    }
}

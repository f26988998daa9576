package com.meltara.speech.voicereadsdk.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltara.speech.download.GsonHolder;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.GsonCreator;
import com.meltara.speech.voicereadsdk.bean.GuideTip;
import com.meltara.speech.voicereadsdk.bean.InstallTips;

import java.util.HashMap;

/**
 * A multiple-reward ad: the advertised app to try and its rewards keyed by price. It travels
 * between the pages in the "EXTRA_MULTIPLE_REWARD" extra, as its JSON.
 */
public class MultipleRewardAdResult implements Parcelable {
    public String adId;
    public String logId;
    public String tagId;
    public String adName;
    public String adContent;
    public String adUrl;
    public boolean isUrlScheme;
    public String downloadUrl;
    public String packageName;
    public String advertType;
    public String downloadMethod;
    public float icpmOne;
    public int isExpand;
    public int isScreenshotTask;
    public GuideTip guideTip;
    public InstallTips installTips;
    public IncreaseRewardConfig increaseRewardConfig;
    public String downloadTipsText;
    public String downloadTipsTextKeyWords;
    public HashMap<Float, AdReward> rewardMap = new HashMap<>();

    public HashMap<Float, AdReward> getRewardMap() {
        return rewardMap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GsonHolder.gson.toJson(this));
    }

    public static final Creator<MultipleRewardAdResult> CREATOR = new GsonCreator<>(MultipleRewardAdResult.class);

    // The reserved reward's complete dialog: the app's icon, its tip and its button.
    public String iconUrl;
    public String tipsThree;
    public String btnText;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTipsThree() {
        return tipsThree;
    }

    public String getBtnText() {
        return btnText;
    }
}

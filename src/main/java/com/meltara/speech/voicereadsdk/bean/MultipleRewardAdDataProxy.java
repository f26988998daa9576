package com.meltara.speech.voicereadsdk.bean;

import android.text.TextUtils;

import com.meltara.speech.voicereadsdk.bean.resp.IncreaseRewardConfig;
import com.meltara.speech.voicereadsdk.bean.resp.MultipleRewardAdResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/** A multiple-reward ad ("EXTRA_MULTIPLE_REWARD" extra) as the try-the-app pages read it. */
public class MultipleRewardAdDataProxy implements IAdData {
    public final MultipleRewardAdResult multipleRewardAdResult;

    public MultipleRewardAdDataProxy(MultipleRewardAdResult multipleRewardAdResult) {
        this.multipleRewardAdResult = multipleRewardAdResult;
    }

    @Override
    public String getAdId() {
        return multipleRewardAdResult.adId;
    }

    @Override
    public String getLogId() {
        return multipleRewardAdResult.logId;
    }

    @Override
    public String getTagId() {
        return multipleRewardAdResult.tagId;
    }

    @Override
    public String getAdName() {
        return multipleRewardAdResult.adName;
    }

    @Override
    public String getAdContent() {
        return multipleRewardAdResult.adContent;
    }

    @Override
    public String getAdUrl() {
        return multipleRewardAdResult.adUrl;
    }

    @Override
    public boolean isUrlScheme() {
        return multipleRewardAdResult.isUrlScheme;
    }

    @Override
    public String getDownloadUrl() {
        return multipleRewardAdResult.downloadUrl;
    }

    @Override
    public String getPackageName() {
        return multipleRewardAdResult.packageName;
    }

    @Override
    public String getAdvertType() {
        return multipleRewardAdResult.advertType;
    }

    @Override
    public float getIcpmOne() {
        return multipleRewardAdResult.icpmOne;
    }

    @Override
    public float getIcpmTwo() {
        // a multiple-reward ad has one price
        return multipleRewardAdResult.icpmOne;
    }

    @Override
    public boolean isMultipleReward() {
        return true;
    }

    @Override
    public boolean isExpand() {
        return multipleRewardAdResult.isExpand == 1;
    }

    @Override
    public boolean isExperience() {
        return TextUtils.equals(multipleRewardAdResult.advertType, "3");
    }

    @Override
    public boolean isH5Download() {
        return TextUtils.equals(multipleRewardAdResult.downloadMethod, "1");
    }

    @Override
    public boolean isScreenshotTask() {
        return multipleRewardAdResult.isScreenshotTask == 1;
    }

    @Override
    public GuideTip getGuideTip() {
        return multipleRewardAdResult.guideTip;
    }

    @Override
    public InstallTips getInstallTips() {
        return multipleRewardAdResult.installTips;
    }

    @Override
    public IncreaseRewardConfig getIncreaseRewardConfig() {
        return multipleRewardAdResult.increaseRewardConfig;
    }

    @Override
    public String getDownloadTipsText() {
        return multipleRewardAdResult.downloadTipsText;
    }

    @Override
    public String getDownloadTipsTextKeyWords() {
        return multipleRewardAdResult.downloadTipsTextKeyWords;
    }

    /** The same ad in the single-ad form, for the pages that take a "data" extra. */
    @Override
    public SingleAdDetailResult convertSingleAdDetail() {
        SingleAdDetailResult single = new SingleAdDetailResult();
        MultipleRewardAdResult m = multipleRewardAdResult;
        single.adId = m.adId;
        single.logId = m.logId;
        single.tagId = m.tagId;
        single.adName = m.adName;
        single.adContent = m.adContent;
        single.adUrl = m.adUrl;
        single.isUrlScheme = m.isUrlScheme;
        single.downloadUrl = m.downloadUrl;
        single.packageName = m.packageName;
        single.advertType = m.advertType;
        single.downloadMethod = m.downloadMethod;
        single.icpmOne = m.icpmOne;
        single.rewardMultiple = 1;
        single.isExpand = m.isExpand;
        single.isScreenshotTask = m.isScreenshotTask;
        single.guideTip = m.guideTip;
        single.installTips = m.installTips;
        single.increaseRewardConfig = m.increaseRewardConfig;
        single.downloadTipsText = m.downloadTipsText;
        single.downloadTipsTextKeyWords = m.downloadTipsTextKeyWords;
        single.rewardMap = m.rewardMap;
        return single;
    }
}

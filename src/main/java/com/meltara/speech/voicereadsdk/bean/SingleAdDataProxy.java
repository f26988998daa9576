package com.meltara.speech.voicereadsdk.bean;

import android.text.TextUtils;

import com.meltara.speech.voicereadsdk.bean.resp.IncreaseRewardConfig;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/** A single ad ("data" extra) as the try-the-app pages read it. */
public class SingleAdDataProxy implements IAdData {
    public final SingleAdDetailResult adDetailResult;

    public SingleAdDataProxy(SingleAdDetailResult adDetailResult) {
        this.adDetailResult = adDetailResult;
    }

    @Override
    public String getAdId() {
        return adDetailResult.adId;
    }

    @Override
    public String getLogId() {
        return adDetailResult.logId;
    }

    @Override
    public String getTagId() {
        return adDetailResult.tagId;
    }

    @Override
    public String getAdName() {
        return adDetailResult.adName;
    }

    @Override
    public String getAdContent() {
        return adDetailResult.adContent;
    }

    @Override
    public String getAdUrl() {
        return adDetailResult.adUrl;
    }

    @Override
    public boolean isUrlScheme() {
        return adDetailResult.isUrlScheme;
    }

    @Override
    public String getDownloadUrl() {
        return adDetailResult.downloadUrl;
    }

    @Override
    public String getPackageName() {
        return adDetailResult.packageName;
    }

    @Override
    public String getAdvertType() {
        return adDetailResult.advertType;
    }

    @Override
    public float getIcpmOne() {
        return adDetailResult.icpmOne;
    }

    @Override
    public float getIcpmTwo() {
        return adDetailResult.icpmTwo;
    }

    @Override
    public boolean isMultipleReward() {
        return adDetailResult.isMultipleReward();
    }

    @Override
    public boolean isExpand() {
        return adDetailResult.isExpand == 1;
    }

    @Override
    public boolean isExperience() {
        // advertType 3 is the try-the-app ad (AdPageNavigator routes it to these pages)
        return TextUtils.equals(adDetailResult.advertType, "3");
    }

    @Override
    public boolean isH5Download() {
        // download method 1 is the web download
        return TextUtils.equals(adDetailResult.downloadMethod, "1");
    }

    @Override
    public boolean isScreenshotTask() {
        return adDetailResult.isScreenshotTask == 1;
    }

    @Override
    public GuideTip getGuideTip() {
        return adDetailResult.guideTip;
    }

    @Override
    public InstallTips getInstallTips() {
        return adDetailResult.installTips;
    }

    @Override
    public IncreaseRewardConfig getIncreaseRewardConfig() {
        return adDetailResult.increaseRewardConfig;
    }

    @Override
    public String getDownloadTipsText() {
        return adDetailResult.downloadTipsText;
    }

    @Override
    public String getDownloadTipsTextKeyWords() {
        return adDetailResult.downloadTipsTextKeyWords;
    }

    @Override
    public SingleAdDetailResult convertSingleAdDetail() {
        return adDetailResult;
    }
}

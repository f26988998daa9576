package com.meltara.speech.voicereadsdk.bean;

import com.meltara.speech.voicereadsdk.bean.resp.IncreaseRewardConfig;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * The ad of a try-the-app page, whether it came as a single ad (SingleAdDataProxy) or as a
 * multiple-reward ad (MultipleRewardAdDataProxy).
 */
public interface IAdData {
    String getAdId();

    String getLogId();

    String getTagId();

    String getAdName();

    String getAdContent();

    String getAdUrl();

    boolean isUrlScheme();

    String getDownloadUrl();

    String getPackageName();

    String getAdvertType();

    float getIcpmOne();

    float getIcpmTwo();

    boolean isMultipleReward();

    /** An ad whose reward grows (expands) while its countdown runs. */
    boolean isExpand();

    boolean isExperience();

    /** The app is downloaded through an H5 page instead of the SDK's downloader. */
    boolean isH5Download();

    boolean isScreenshotTask();

    GuideTip getGuideTip();

    InstallTips getInstallTips();

    IncreaseRewardConfig getIncreaseRewardConfig();

    String getDownloadTipsText();

    String getDownloadTipsTextKeyWords();

    /** The single-ad form of this ad, for the pages that take a "data" extra. */
    SingleAdDetailResult convertSingleAdDetail();
}

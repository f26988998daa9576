package com.meltara.speech.voicereadsdk.bean.resp;

import java.util.List;

/**
 * The goods of a mall ad (advertType "2"), in SingleAdDetailResult.advertGoods: what the goods
 * video and landing pages show, how buying opens (buyUrlType 2: the app in packageNames, else the
 * URL), and the pages' timing (seconds) and kinds.
 */
public class AdvertGoodsInfo {
    private String goodsName;
    private String subtitle;
    private String goodsIntroduction;
    private String goodsPromotion;
    private String goodPic;
    private String videoUrl;
    private String buyButton;
    private String pageButton;
    private String buyUrl;
    private int buyUrlType;
    private List<String> packageNames;
    private String unInstallTips;
    private int videoJumpShowTime;
    private int pageCloseShowTime;
    private int playType;
    private int pageType;
    private int landingPlayVideo;
    private int buyBtnAnimatorType;

    public String getGoodsName() {
        return goodsName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getGoodsIntroduction() {
        return goodsIntroduction;
    }

    public String getGoodsPromotion() {
        return goodsPromotion;
    }

    public String getGoodPic() {
        return goodPic;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getBuyButton() {
        return buyButton;
    }

    public String getPageButton() {
        return pageButton;
    }

    public String getBuyUrl() {
        return buyUrl;
    }

    public int getBuyUrlType() {
        return buyUrlType;
    }

    public List<String> getPackageNames() {
        return packageNames;
    }

    public String getUnInstallTips() {
        return unInstallTips;
    }

    public int getVideoJumpShowTime() {
        return videoJumpShowTime;
    }

    public int getPageCloseShowTime() {
        return pageCloseShowTime;
    }

    public int getPlayType() {
        return playType;
    }

    public int getPageType() {
        return pageType;
    }

    public int getLandingPlayVideo() {
        return landingPlayVideo;
    }

    public int getBuyBtnAnimatorType() {
        return buyBtnAnimatorType;
    }
}

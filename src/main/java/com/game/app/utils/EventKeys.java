/*
 * Holds the string names used as analytics event keys, covering app start, agreement and privacy
 * display, tab clicks, home and money pages, ad load failures and reward video verification.
 */
package com.game.app.utils;

/**
 * Fields in an interface are implicitly public static final, so each key is a compile-time
 * constant.
 */
public interface EventKeys {
    public static final String startApp = "start_app";
    public static final String agreementShow = "agreement_show";
    public static final String privacyShow = "privacy_show";
    public static final String homeTabClick = "home_tab_click";
    public static final String myTabClick = "my_tab_click";
    public static final String homeShow = "home_show";
    public static final String moneyIconNum = "money_icon_num";
    public static final String moneyPageShow = "money_page_show";
    //广告失败埋点
    public static final String screenAdFail = "screen_ad_fail";
    public static final String infoAdFail = "info_ad_fail";
    public static final String inspireAdFail = "inspire_ad_fail";
    public static final String fullAdFail = "full_ad_fail";


    //GroMore 激励视频验证
    public static final String gromoreRewardVerify = "gromore_reward_verify";
}

/*
 * Holds the app's runtime configuration as one shared object, read from a JSON asset and published
 * through four static aliases. init runs once. It reads the asset, parses it with JsonUtils,
 * replaces any null section with an empty one and fills empty domains from the base_url string
 * resource, then points every alias at the result. initSdk calls init before starting the ad SDK,
 * so the configuration is ready by then. Until init has run, all aliases name a default object
 * whose strings are empty.
 */
package com.game.app.utils;

import android.app.Application;
import android.content.Context;

import com.dallanor.common.utils.JsonUtils;
import com.game.cytk.R;
import com.yw.core.SdkInitializer;

import ads.hz.core.HZAdSdk;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The app's runtime configuration: ad placement ids, WeChat app id and the server domains. init reads it
 * once from the bundled asset app_config.json; config, otherConfig, adConfig and instance all name the
 * one loaded object.
 */
public class AppConfig {
    static final String CONFIG_ASSET = "app_config.json";

    /**
     * All four aliases start on one default object, so reads made before init get empty strings
     * instead of null.
     */
    public static AppConfig config = new AppConfig();
    public static AppConfig otherConfig = config;
    public static AppConfig adConfig = config;
    public static AppConfig instance = config;
    /**
     * Set at the end of init whether or not the read succeeded, so a failed read is not retried.
     */
    private static boolean loaded;

    private AdDTO ad = new AdDTO();
    private WechatDTO wechat = new WechatDTO();
    private BaseDTO baseDTO = new BaseDTO();

    public static AppConfig getConfig() {
        return config;
    }

    public static AppConfig config() {
        return config;
    }

    public static AppConfig getOtherConfig() {
        return config;
    }

    /** Loads the bundled configuration (first call only); a domain left empty there is the base_url setting. */
    public static synchronized void init(Context context) {
        if (loaded) return;
        AppConfig read = null;
        try (InputStream in = context.getAssets().open(CONFIG_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies the stream in 4 KB chunks until read returns -1 at its end.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            read = JsonUtils.fromJson(out.toString("UTF-8"), AppConfig.class);
        } catch (Exception e) {
            // A missing asset or unparsable JSON leaves read null, and the defaults below are used
            // instead.
            e.printStackTrace();
        }
        AppConfig c = read != null ? read : new AppConfig();
        // The parsed object may hold null sections; replacing them keeps getAd, getWechat and
        // getBaseDTO from returning null.
        if (c.ad == null) c.ad = new AdDTO();
        if (c.wechat == null) c.wechat = new WechatDTO();
        if (c.baseDTO == null) c.baseDTO = new BaseDTO();
        String baseUrl = context.getString(R.string.base_url);
        // A null or empty domain falls back to base_url, so when the asset sets neither domain,
        // both servers use that one address.
        if (c.baseDTO.api_domain == null || c.baseDTO.api_domain.isEmpty()) c.baseDTO.api_domain = baseUrl;
        if (c.baseDTO.admin_domain_h5 == null || c.baseDTO.admin_domain_h5.isEmpty()) c.baseDTO.admin_domain_h5 = baseUrl;
        // Every alias is reassigned, since each still names the default object from class setup; a
        // caller that kept an earlier reference keeps seeing the defaults.
        config = otherConfig = adConfig = instance = c;
        loaded = true;
    }

    /**
     * Starts the ad SDK with the given app id and key (the SDK parts read SdkInitializer's context).
     */
    public static void initSdk(Application app, String appId, String appKey) {
        // Repeat calls only redo the SDK steps, because init returns at once after its first run.
        init(app);
        SdkInitializer.context = app;
        HZAdSdk.INSTANCE.init(app, appId, appKey);
    }

    public AdDTO getAd() {
        return ad;
    }

    public WechatDTO getWechat() {
        return wechat;
    }

    public BaseDTO getBaseDTO() {
        return baseDTO;
    }

    /** Ad placement ids, one per ad slot. */
    public static class AdDTO {
        private String appid = "";
        private String splashID = "";
        private String splashIdPangle = "";
        private String splash_interval = "";
        private String rewardID = "";
        private String interstitialID = "";
        private String fullID = "";
        private String feedID = "";
        private String feedDialogID = "";
        private String bannerID = "";
        private String app_inner_timer = "";
        private String reward_video_after = "";
        private String page_centre = "";
        private String pop_bottom = "";
        private String zhaocaivideo = "";

        public String getAppid() { return appid; }
        public String getSplashID() { return splashID; }
        public String getSplashIdPangle() { return splashIdPangle; }
        public String getSplash_interval() { return splash_interval; }
        public String getRewardID() { return rewardID; }
        public String getInterstitialID() { return interstitialID; }
        public String getFullID() { return fullID; }
        public String getFeedID() { return feedID; }
        public String getFeedDialogID() { return feedDialogID; }
        public String getBannerID() { return bannerID; }
        public String getApp_inner_timer() { return app_inner_timer; }
        public String getReward_video_after() { return reward_video_after; }
        public String getPage_centre() { return page_centre; }
        public String getPop_bottom() { return pop_bottom; }
        public String getZhaocaivideo() { return zhaocaivideo; }
    }

    /** The WeChat open-platform app. */
    public static class WechatDTO {
        private String appId = "";
        private String appSecret = "";

        public String getAppId() { return appId; }
        public String getAppSecret() { return appSecret; }
    }

    /** Server domains: the API and the H5 pages (agreements, FAQ). */
    public static class BaseDTO {
        private String api_domain = "";
        private String admin_domain_h5 = "";

        public String getApi_domain() { return api_domain; }
        public String getAdmin_domain_h5() { return admin_domain_h5; }
        /**
         * The only setter here, so the H5 domain can be changed after loading while the API domain
         * cannot.
         */
        public void setAdmin_domain_h5(String admin_domain_h5) { this.admin_domain_h5 = admin_domain_h5; }
    }
}

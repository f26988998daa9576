/*
 * Gathers fixed strings and numbers used across the ad feed code: format names, numeric type ids,
 * storage keys, bundled JSON config file names, request parameter keys, network short names, and
 * platform identifier and key values. Every field is a compile-time constant. Fields of an
 * interface are implicitly public static final, so the nested interfaces only group names.
 */
package app.ad.feed;

public class AdConstants {
    /**
     * 广告样式
     */
    public interface AdFormat {
        String SPLASH_FORMAT = "splash";
        String INTERSTITIAL_FORMAT = "interstitial";
        String BANNER_FORMAT = "banner";
        /**
         * FULL_VIDEO_FORMAT is the only format name with an underscore; the rest are single
         * lowercase words.
         */
        String FULL_VIDEO_FORMAT = "full_video";
        String VIDEO_FORMAT = "video";
        String DRAW_FORMAT = "draw";
        String NATIVE_FORMAT = "native";
    }

    // 广告类型标识
    public interface AdTypeIds {
        int AD_TYPE_ONE = 1;
        int AD_TYPE_TWO = 2;
        int AD_TYPE_THREE = 3;
        int AD_TYPE_FOUR = 4;
        int AD_TYPE_FIVE = 5;
        int AD_TYPE_SIX = 6;
        int AD_TYPE_SEVEN = 7;
    }

    public interface StorageKeys {
        /**
         * BASE_CONFIG_KEY and BASE_CONFIG_NAME hold the same string, so code using either one
         * refers to the same text.
         */
        String BASE_CONFIG_KEY = "HZ_AD_BASE_CONFIG";
        String BASE_CONFIG_NAME = "HZ_AD_BASE_CONFIG";

        String AD_CONFIG_KEY = "HZ_AD_CONFIG";
        String APP_STRATEGY_KEY = "SP_APP_STRATEGY";
        String PLAT_UID_KEY = "plat_uid";
        String SP_PLACE_AD_KEY = "SP_NAME_PLACE_AD";
    }

    public static final int MODE_FOUR = 4;

    public static final int MODE_TWO = 2;

    // 配置文件名
    public static final String CONFIG_FILE_NAME = "hz_config.json";
    public static final String PUSH_FILE_NAME = "hz_push.json";
    public static final String ANALYSIS_FILE_NAME = "hz_analysis.json";
    public static final String AD_SERVING_FILE_NAME = "hz_ad_serving.json";
    public static final String AD_FILE_NAME = "hz_ad.json";
    public static final String STRATEGY_FILE_NAME = "hz_strategy.json";
    public static final String COMMON_CONFIG_FILE_NAME = "hz_commoncfg.json";

    // 请求参数键名
    public interface AdRequestKeys {
        String AD_WIDTH_PARAM = "ad_width";
        String AD_HEIGHT_PARAM = "ad_height";
        String REQUEST_NUM_PARAM = "request_num";
    }

    public static final int DEFAULT_MODE = 1;
    public static final int RETRY_TIMES = 3;

    // 网盟名称
    public interface NetworkNames {
        /**
         * Not all of these match NetworkTypeMapper.fromSdkName: "ks", "sigmob" and "gdt" do, while
         * "tt" and "bd" would come back as UNKNOWN there.
         */
        String KS_NAME = "ks";
        String SIGMOB_NAME = "sigmob";
        String TT_NAME = "tt";
        String GDT_NAME = "gdt";
        String BD_NAME = "bd";
    }

    // 平台标识
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String APP_PACKAGE_TOKEN = "YOUR_APP_PACKAGE_TOKEN";

    // 密钥
    public static final String SECRET_KEY_ONE = "YOUR_SECRET_KEY_ONE";
    public static final String SECRET_KEY_TWO = "YOUR_SECRET_KEY_TWO";
    public static final String SECRET_KEY_THREE = "YOUR_SECRET_KEY_THREE";
    public static final String SECRET_KEY_FOUR = "YOUR_SECRET_KEY_FOUR";
    public static final String SECRET_KEY_FIVE = "YOUR_SECRET_KEY_FIVE";
    public static final String SECRET_KEY_SIX = "YOUR_SECRET_KEY_SIX";
}

/*
 * Maps each kind of stored SDK data to a File path without touching the disk, because constructing
 * a File only builds a path and creates no directory. Five base folders under the context's files
 * directory come from the private constants. The per-kind directories below them are built by
 * calling a base getter and appending one fixed child name. Every getter recomputes its path on
 * each access, so nothing is cached. The device ID file alone resolves against the external
 * storage root instead of the context.
 */
package app.storage

import android.os.Environment
import app.ad.feed.SdkManager
import java.io.File

/**
 * As a Kotlin object there is one shared instance, and it keeps no mutable state of its own.
 */
object FilePathManger {

    /**
     * Never reads SdkManager, so this path does not depend on any context being set; a storage
     * root R yields R/sys/hz/device.dat.
     */
    val deviceIdFile: File
        get() = File(Environment.getExternalStorageDirectory(), DATA_DEVICE_ID_FILE_PATH)

    /**
     * Each access reads SdkManager.getInstance().context again, so these paths depend on whatever
     * context is set at call time.
     */
    val localAdIdConfigFile: File
        get() = File(SdkManager.getInstance().context.filesDir, DATA_AD_ID_INFO_FILE_PATH)

    /**
     * The config, ad ID and analysis files share the "hz" subfolder of filesDir, beside the
     * "hz/sdk" statistics tree.
     */
    val localConfigFile: File
        get() = File(SdkManager.getInstance().context.filesDir, DATA_CONFIG_INFO_FILE_PATH)

    val localAnalysisConfigFile: File
        get() = File(SdkManager.getInstance().context.filesDir, DATA_ANALYSIS_CONFIG_INFO_FILE_PATH)

    /**
     * The four stat folders are siblings under hz/sdk/stat. The action and biz folders each get
     * one child per ad format, so splashActionDir and splashAdBizDir both end in "splash" under
     * different parents.
     */
    val sdkActionEventFolder: File
        get() = File(SdkManager.getInstance().context.filesDir, HZ_SDK_STAT_AD_ACTION)

    val adBizFolder: File
        get() = File(SdkManager.getInstance().context.filesDir, HZ_SDK_STAT_BIZ)

    val productEventFolder: File
        get() = File(SdkManager.getInstance().context.filesDir, HZ_SDK_STAT_PRODUCT)

    val customEventFolder: File
        get() = File(SdkManager.getInstance().context.filesDir, HZ_SDK_STAT_CUSTOM)

    /**
     * This folder lies outside the stat tree, at hz/sdk/record, and no child getter here builds on
     * it.
     */
    val adRecordFolder: File
        get() = File(SdkManager.getInstance().context.filesDir, HZ_SDK_AD_RECORD_FOLDER)


    // 应用自定义事件
    val customEventActionDir: File
        get() = File(customEventFolder, "eventAction")

    // 应用自定义事件  明细数据
    val customEventDetailsDir: File
        get() = File(customEventFolder, "eventDetails")


    // 开屏广告 业务统计
    val splashAdBizDir: File
        get() = File(adBizFolder, "splash")

    // 开屏广告 用户行为
    val splashActionDir: File
        get() = File(sdkActionEventFolder, "splash")

    // banner广告 业务统计
    val bannerAdBizDir: File
        get() = File(adBizFolder, "banner")

    // banner广告 用户行为
    val bannerActionDir: File
        get() = File(sdkActionEventFolder, "banner")

    // 插屏广告 业务统计
    val interstitialAdBizDir: File
        get() = File(adBizFolder, "interstitial")

    // 插屏广告 用户行为
    val interstitialActionDir: File
        get() = File(sdkActionEventFolder, "interstitial")

    // 激励视频广告 业务统计
    val rewardVideoAdBizDir: File
        get() = File(adBizFolder, "rewardVideo")

    // 激励视频广告 用户行为
    val rewardVideoActionDir: File
        get() = File(sdkActionEventFolder, "rewardVideo")

    // 全屏视频广告 业务统计
    val fullVideoAdBizDir: File
        get() = File(adBizFolder, "fullVideo")

    // 全屏视频广告 用户行为
    val fullVideoActionDir: File
        get() = File(sdkActionEventFolder, "fullVideo")

    // 模板广告 广告业务统计数据
    val nativeExpressBizDir: File
        get() = File(adBizFolder, "nativeExpress")

    // 模板广告 用户行为统计
    val nativeExpressActionDir: File
        get() = File(sdkActionEventFolder, "nativeExpress")

    // 普通广告 广告业务统计数据
    val adBizDir: File
        get() = File(adBizFolder, "adBiz")

    // 登录注册事件统计
    val authEventDir: File
        get() = File(productEventFolder, "auth")

    // 等级事件统计
    val levelEventDir: File
        get() = File(productEventFolder, "level")

    // 电量消耗事件统计
    val powerEventDir: File
        get() = File(productEventFolder, "power")

    // 加载事件统计
    val loadingEventDir: File
        get() = File(productEventFolder, "loading")

    // 分享事件统计
    val shareEventDir: File
        get() = File(productEventFolder, "share")

    // 红包事件统计
    val redElpEventDir: File
        get() = File(productEventFolder, "redElp")

    // 提现事件统计
    val withdrawEventDir: File
        get() = File(productEventFolder, "withdraw")


    /**
     * These constants contain "/" separators, which File(parent, child) keeps, so one getter spans
     * several nested levels: filesDir F plus HZ_SDK_STAT_BIZ plus "splash" gives
     * F/hz/sdk/stat/biz/splash.
     */
    private const val DATA_DEVICE_ID_FILE_PATH = "sys/hz/device.dat"
    private const val DATA_AD_ID_INFO_FILE_PATH = "hz/adIdInfo.dat"
    private const val DATA_CONFIG_INFO_FILE_PATH = "hz/config.dat"
    private const val DATA_ANALYSIS_CONFIG_INFO_FILE_PATH = "hz/analysis.dat"

    private const val HZ_SDK_STAT_AD_ACTION = "hz/sdk/stat/action"
    private const val HZ_SDK_STAT_BIZ = "hz/sdk/stat/biz"
    private const val HZ_SDK_STAT_PRODUCT = "hz/sdk/stat/product"
    private const val HZ_SDK_STAT_CUSTOM = "hz/sdk/stat/custom"
    private const val HZ_SDK_AD_RECORD_FOLDER = "hz/sdk/record"
}

package com.game.app.utils

import ads.hz.core.HZAdSdk
import android.app.Application
import android.content.Context
import com.dallanor.common.utils.JsonUtils
import com.game.cytk.R
import com.yw.core.SdkInitializer

/**
 * The app's runtime configuration: ad placement ids, the WeChat app and the server domains. [init]
 * reads it once from the bundled asset app_config.json; config, otherConfig, adConfig and instance
 * all name this one object.
 */
object AppConfig {
    private const val CONFIG_ASSET = "app_config.json"

    @JvmField
    val config: AppConfig = this

    @JvmField
    val otherConfig: AppConfig = this

    @JvmField
    val adConfig: AppConfig = this

    @JvmField
    val instance: AppConfig = this

    private var loaded = false

    var ad: AdDTO = AdDTO()
        private set
    var wechat: WechatDTO = WechatDTO()
        private set
    var baseDTO: BaseDTO = BaseDTO()
        private set

    @JvmStatic
    fun getConfig(): AppConfig = this

    @JvmStatic
    fun config(): AppConfig = this

    @JvmStatic
    fun getOtherConfig(): AppConfig = this

    /** Loads the bundled configuration (first call only); a domain left empty there is the base_url setting. */
    @JvmStatic
    @Synchronized
    fun init(context: Context) {
        if (loaded) return
        val file = try {
            context.assets.open(CONFIG_ASSET).use { JsonUtils.fromJson(it.reader().readText(), ConfigFile::class.java) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        ad = file?.ad ?: AdDTO()
        wechat = file?.wechat ?: WechatDTO()
        baseDTO = file?.baseDTO ?: BaseDTO()
        val baseUrl = context.getString(R.string.base_url)
        if (baseDTO.api_domain.isEmpty()) baseDTO.api_domain = baseUrl
        if (baseDTO.admin_domain_h5.isEmpty()) baseDTO.admin_domain_h5 = baseUrl
        loaded = true
    }

    /** Starts the ad SDK with the given app id and key (the SDK parts read SdkInitializer's context). */
    @JvmStatic
    fun initSdk(app: Application, appId: String, appKey: String) {
        init(app)
        SdkInitializer.context = app
        HZAdSdk.init(app, appId, appKey)
    }

    private class ConfigFile(val ad: AdDTO? = null, val wechat: WechatDTO? = null, val baseDTO: BaseDTO? = null)

    /** Ad placement ids, one per ad slot. */
    class AdDTO(
        val appid: String = "",
        val splashID: String = "",
        val splashIdPangle: String = "",
        val splash_interval: String = "",
        val rewardID: String = "",
        val interstitialID: String = "",
        val fullID: String = "",
        val feedID: String = "",
        val feedDialogID: String = "",
        val bannerID: String = "",
        val app_inner_timer: String = "",
        val reward_video_after: String = "",
        val page_centre: String = "",
        val pop_bottom: String = "",
        val zhaocaivideo: String = ""
    )

    /** The WeChat open-platform app. */
    class WechatDTO(val appId: String = "", val appSecret: String = "")

    /** Server domains: the API and the H5 pages (agreements, FAQ). */
    class BaseDTO(var api_domain: String = "", var admin_domain_h5: String = "")
}

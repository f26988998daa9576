package ad.init

/**
 * Base of the public ad wrappers (HZBannerAd, HZSplashAd, ...).
 */
interface HZBaseApi {
    fun load()
    fun destroy()
    val isLoaded: Boolean
    val isVaild: Boolean
}

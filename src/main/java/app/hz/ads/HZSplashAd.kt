/*
 * Wraps a GromoreSplashAd, built at construction, behind the HZSplashApi interface and forwards
 * each call to it. Every method reaches the delegate through a safe call. If the delegate becomes
 * null, the calls do nothing and both status properties report false.
 */
package app.hz.ads

import android.app.Activity
import android.view.ViewGroup

import app.splash.Splash
import app.ad.sdk.api.splash.HZSplashApi
import app.sdk.splash.ad.listener.OnHZSplashListener
import ad.gromore.GromoreSplashAd
import app.ad.feed.wrapper.SplashAdListener
import com.synolia.sdk.stat.AdBizStatManager

class HZSplashAd @JvmOverloads constructor(
    activity: Activity?,
    placeId: String?,
    hzPlaceId: String? = ""
) : HZSplashApi {
    /**
     * This is public and mutable, so outside code can replace or clear the delegate between calls.
     */
    var mHZSplashApi : Splash? = null
    init {
        mHZSplashApi = GromoreSplashAd(activity, placeId, hzPlaceId)
    }

    override fun setLocalExtra(localMap: Map<String, Any>) {
        mHZSplashApi?.setLocalExtra(localMap)
    }

    override fun show(activity: Activity, viewGroup: ViewGroup, hzPlaceId: String) {
        mHZSplashApi?.show(activity, viewGroup, hzPlaceId)
    }

    fun setNetworkRequestInfo(appid: String, adNetworkSlotId: String) {
        mHZSplashApi?.setNetworkRequestInfo(appid, adNetworkSlotId)
    }

    override fun show(viewGroup: ViewGroup, hzPlaceId: String) {
        mHZSplashApi?.show(viewGroup, hzPlaceId)
    }

    override val isLoaded: Boolean
        get() {
            return mHZSplashApi?.isReady2 ?: false
        }

    override fun setListener(listener: OnHZSplashListener) {
        // The delegate receives the caller's listener wrapped in a SplashAdListener.
        mHZSplashApi?.setListener(SplashAdListener(listener))
    }

    override fun destroy() {
        mHZSplashApi?.destroy()
    }

    override fun show(viewGroup: ViewGroup) {
        mHZSplashApi?.show(viewGroup)
    }

    override fun load() {
        if (mHZSplashApi != null) {
            mHZSplashApi?.load()
            // The load start time is recorded only when a delegate exists, just after load() is
            // called on it.
            AdBizStatManager.instance.loadSplashTime = System.currentTimeMillis()
        }
    }

    /**
     * This maps to the delegate's isAlive, while isLoaded maps to isReady2.
     */
    override val isVaild: Boolean
        get() {
            return mHZSplashApi?.isAlive ?: false
        }
}

/*
 * Forwards the HZInterstitialApi calls to a GromoreInterstitialAd, wraps the caller's listener,
 * and records the load time in AdBizStatManager. destroy releases the adapter and clears the
 * reference, after which every call is a no-op and both flags read false.
 */
package com.yw.ads

import ad.gromore.GromoreInterstitialAd
import ads.interstitial.HZInterstitial
import ads.interstitial.HZInterstitialApi
import ads.interstitial.InterstitialAdListener
import android.app.Activity
import app.ad.feed.wrapper.InterstitialListenerWrapper
import com.synolia.sdk.api.interstitial.OnHZInterstitialListener
import com.synolia.sdk.bean.YWAdError
import com.synolia.sdk.bean.YWAdInfo
import com.synolia.sdk.stat.AdBizStatManager

/**
 * Public interstitial ad: forwards to GromoreInterstitialAd. That adapter reports a cached ad as
 * onAdShown and an ad on screen as onAdLoaded(info), so those map onto loaded and shown here.
 */
class HZInterstitialAd(activity: Activity, placeId: String?, location: String?) : HZInterstitialApi {
    private var adapter: HZInterstitial? = GromoreInterstitialAd(activity, placeId, location)

    /**
     * Reads the adapter's isReady2, and is false once the ad is destroyed.
     */
    override val isLoaded: Boolean
        get() = adapter?.isReady2 ?: false

    /**
     * Reads the adapter's isAlive, which is a separate check from isLoaded.
     */
    override val isVaild: Boolean
        get() = adapter?.isAlive ?: false

    override fun setListener(listener: OnHZInterstitialListener) {
        // Each call builds a new wrapper around the given listener, and
        // InterstitialListenerWrapper wraps it again before the adapter sees it. Failure, click,
        // end, skip and close pass straight through to their matching callbacks.
        adapter?.setListener(InterstitialListenerWrapper(object : InterstitialAdListener {
            override fun onAdShown() = listener.onInterstitialLoaded()
            override fun onAdLoaded(hzAdInfo: YWAdInfo) = listener.onInterstitialShown(hzAdInfo)
            override fun onAdLoadFailed(error: YWAdError) = listener.onInterstitialLoadFailed(error)
            override fun onAdShowFailed(error: YWAdError) = listener.onInterstitialShowFailed(error)
            override fun onAdClicked() = listener.onInterstitialClicked()
            override fun onAdEnd() = listener.onInterstitialEnd()
            override fun onSkip() = listener.onSkip()
            override fun onAdClosed() = listener.onInterstitialClosed()
        }))
    }

    override fun load() {
        adapter?.run {
            load()
            // The timestamp is taken right after load() is called, not when the ad arrives, and it
            // is skipped entirely after destroy.
            AdBizStatManager.instance.loadInterstitialTime = System.currentTimeMillis()
        }
    }

    override fun show() {
        adapter?.show()
    }

    override fun show(hzPlaceId: String) {
        adapter?.show(hzPlaceId)
    }

    override fun show(activity: Activity) {
        adapter?.show(activity)
    }

    override fun show(activity: Activity, hzPlaceId: String) {
        adapter?.show(activity, hzPlaceId)
    }

    override fun destroy() {
        adapter?.destroy()
        // Clearing the field makes later show or load calls do nothing instead of reaching a
        // destroyed adapter.
        adapter = null
    }
}

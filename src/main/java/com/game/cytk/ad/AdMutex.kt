package com.game.cytk.ad

import android.app.Activity
import android.text.TextUtils
import com.synolia.sdk.api.full.OnHZFullVideoListener
import com.synolia.sdk.api.interstitial.OnHZInterstitialListener
import com.synolia.sdk.api.reward.OnHZRewardVideoListener
import com.velraria.core.utils.ToastUtils
import com.synolia.sdk.bean.YWAdError
import sj.mblog.Logger

/**
 * isMutex is fixed at construction. The shared instance passes true.
 */
class AdMutex private constructor(protected var isMutex: Boolean) {

    protected var isExecution: Boolean = false

    companion object {

        /**
         * Singleton AdMutex instance
         */
        @JvmStatic
        var instance: AdMutex = AdMutex(true)

    }

    /**
     * Passes an empty placeId, which the private overload routes to the default ad.
     */
    fun showInterstitial(activity: Activity, location: String?, listener: OnHZInterstitialListener?) {
        showInterstitial(activity, "", location, listener)
    }

    fun showFullVideo(activity: Activity, location: String, listener: OnHZFullVideoListener?) {
        showFullVideo(activity, "", location, listener)
    }

    fun showRewardVideo(activity: Activity, location: String, listener: OnHZRewardVideoListener?) {
        showRewardVideo(activity, "", location, listener)
    }

    private fun showInterstitial(activity: Activity, placeId: String?, location: String?, listener: OnHZInterstitialListener?) {
        // When busy, the listener gets a load-failed error with code "0000" plus a toast. With a
        // null listener the request is dropped silently.
        if (checkMutex()) {
            if (listener != null) {
                ToastUtils.show("有广告正在展示中")
                listener.onInterstitialLoadFailed(YWAdError("0000", "有广告正在展示中", "", ""))
            }
            return
        }

        val callback: InterstitialCallback = InterstitialCallback(listener, this)
        if (!TextUtils.isEmpty(placeId)) {
            Interstitial.instance.showAd(activity, placeId, location, callback)
        } else {
            Interstitial.instance.showAd(activity, location, callback)
        }
    }

    private fun showFullVideo(activity: Activity, placeId: String?, location: String, listener: OnHZFullVideoListener?) {
        if (checkMutex()) {
            if (listener != null) {
                ToastUtils.show("有广告正在展示中")
                listener.onFullVideoLoadFailed(YWAdError("0000", "有广告正在展示中", "", ""))
            }
            return
        }

        // Set before the ad is requested, so a second request made while this one loads is
        // refused. Only clearExecution resets the flag, and the callback gets this mutex to reach
        // it.
        tryUpdateExecution()

        val callback: FullVideoCallback = FullVideoCallback(listener, this)
        if (!TextUtils.isEmpty(placeId)) {
            FullVideo.instance.showAd(activity, placeId, location, callback)
        } else {
            FullVideo.instance.showAd(activity, location, callback)
        }
    }

    private fun showRewardVideo(activity: Activity, placeId: String?, location: String, listener: OnHZRewardVideoListener?) {
        if (checkMutex()) {
            if (listener != null) {
                ToastUtils.show("有广告正在展示中")
                listener.onRewardVideoLoadFailed(YWAdError("0000", "有广告正在展示中", "", ""))
            }
            return
        }
        tryUpdateExecution()
        val callback: RewardVideoCallback = RewardVideoCallback(listener, this)
        if (!TextUtils.isEmpty(placeId)) {
            SpecialRewardVideo.showAd(activity, placeId, location, callback)
        } else {
            SpecialRewardVideo.showAd(activity, location, callback)
        }
    }

    // True while an ad is being shown and mutual exclusion is enabled
    fun checkMutex(): Boolean {
        return isExecution && isMutex
    }

    fun tryUpdateExecution() {
        Logger.log("admutex tryUpdateExecution")
        // With mutual exclusion off, the flag never changes, so checkMutex always returns false.
        if (!isMutex) {
            return
        }
        isExecution = true
    }

    fun clearExecution() {
        Logger.log("admutex clearExecution")
        if (!isMutex) {
            return
        }
        isExecution = false
    }
}

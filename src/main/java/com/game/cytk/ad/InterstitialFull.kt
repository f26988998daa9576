/*
 * Wraps one interstitial full-screen video ad in a singleton that both starts the ad and relays
 * its callbacks. showAd runs device and limit checks, then either shows an ad that has already
 * loaded or starts a single load, and onFullVideoLoaded shows that ad when it arrives. The object
 * registers itself as the ad's listener and forwards each callback to the listener from the latest
 * accepted showAd call. hzInterstitialAd holds the pending ad and shownAd holds the one on screen;
 * both are destroyed on failure or close, so the next request builds a fresh ad.
 */
package com.game.cytk.ad

import android.app.Activity
import android.text.TextUtils
import com.yw.ads.HZFullVideoAd
import com.synolia.sdk.api.full.OnHZFullVideoListener
import app.stat.impl.HZReport
import com.velraria.core.utils.AppLog
import com.game.app.utils.AppConfig
import com.game.app.utils.DeviceCheckUtils
import com.game.app.utils.QuickManager
import com.hz.lib.xutil.toast.ToastUtils
import com.synolia.sdk.bean.YWAdError
import com.synolia.sdk.bean.YWAdInfo
import sj.mblog.Logger
import java.lang.ref.WeakReference

/**
 * The constructor is private, so all callers share the companion instance and its state.
 */
class InterstitialFull private constructor() : OnHZFullVideoListener {
    private var activityRef: WeakReference<Activity>? = null
    private var hzInterstitialAd: HZFullVideoAd? = null
    /**
     * This field takes the ad from onFullVideoShown, which lets hzInterstitialAd be cleared and
     * rebuilt while this ad stays open until onFullVideoClosed destroys it.
     */
    private var shownAd: HZFullVideoAd? = null
    private var listener: OnHZFullVideoListener? = null
    /**
     * This flag blocks a second load() while one is pending; onFullVideoLoaded and
     * onFullVideoLoadFailed clear it.
     */
    private var isLoading = false

    /**
     * This takes the place ID from AppConfig; if the config or its ad section is null, nothing
     * happens and the listener is never called.
     */
    fun showAd(activity: Activity, location: String?, listener: OnHZFullVideoListener?) {
        val appConfig: AppConfig = AppConfig.instance
        if (AppConfig.config != null && AppConfig.config.ad != null) {
            showAd(activity, AppConfig.config.ad.interstitialID, location, listener)
        }
    }
    /**
     * The guards run in order, and each rejection calls onFullVideoLoadFailed with code "0000" and
     * returns before the stored listener is replaced.
     */
    @Synchronized
    fun showAd(activity: Activity, placeId: String?, location: String?, listener: OnHZFullVideoListener?) {
        Logger.d("Interstitial showAd")
        activityRef = WeakReference(activity)
        if (TextUtils.isEmpty(placeId)) {
            listener?.onFullVideoLoadFailed(YWAdError("0000", "插屏广告点ID为空", "", ""))
            return
        }
        val instance: DeviceCheckUtils = DeviceCheckUtils.instance
        if (instance.isForbidden) {
            ToastUtils.showToastFiltered("此设备异常，无法观看广告")
            listener?.onFullVideoLoadFailed(YWAdError("0000", "风控不允许展示", "", ""))
            return
        }
        if (QuickManager.getBanAd() == 1) {
            AppLog.log("黑名单禁止展示广告")
            ToastUtils.showToastFiltered("此设备异常，无法观看广告")
            listener?.onFullVideoLoadFailed(YWAdError("0000", "黑名单禁止展示广告", "", ""))
            return
        }
        if (instance.isEcpmLimit) {
            AppLog.log("ecpm达到上限")
            listener?.onFullVideoLoadFailed(YWAdError("0000", "ecpm达到上限", "", ""))
            return
        }
        // Each accepted call replaces the listener, so callbacks from an ad requested earlier
        // reach the newest caller.
        this.listener = listener
        // An existing ad is reused even when placeId or location differ from the values it was
        // built with.
        if (hzInterstitialAd == null) {
            hzInterstitialAd = HZFullVideoAd(activity, placeId, location)
        }
        hzInterstitialAd!!.setListener(this)
        if (hzInterstitialAd?.isLoaded == true) {
            Logger.d("Interstitial isLoaded")
            // If the activity is gone or finishing, or AdMutex.checkMutex returns true, the loaded
            // ad is kept but not shown, and the listener hears nothing.
            if (activityRef != null && activityRef!!.get() != null && !activityRef!!.get()!!
                    .isFinishing() && !activityRef!!.get()!!.isDestroyed()
                && !AdMutex.instance.checkMutex()
            ) {
                hzInterstitialAd!!.show()
            }
        } else {
            Logger.d("Interstitial no isLoaded")
            // While a load is pending, a call only swaps the listener; the pending
            // onFullVideoLoaded then does the showing.
            if (!isLoading && activityRef != null && activityRef!!.get() != null && !activityRef!!.get()!!
                    .isFinishing() && !activityRef!!.get()!!.isDestroyed()
                && !AdMutex.instance.checkMutex()
            ) {
                isLoading = true
                hzInterstitialAd!!.load()
            }
        }
    }

    override fun onFullVideoStart() {
        if (listener != null) {
            listener!!.onFullVideoStart()
        }
    }

    /**
     * A finished load shows the ad at once, under the same activity and mutex checks as showAd.
     */
    override fun onFullVideoLoaded() {
        isLoading = false
        AppLog.info("插屏广告", "加载成功[onFullVideoLoaded]")
        if (listener != null) {
            listener!!.onFullVideoLoaded()
        }
        if (activityRef != null && activityRef!!.get() != null && !activityRef!!.get()!!.isFinishing() && !activityRef!!.get()!!
                .isDestroyed() && !AdMutex.instance.checkMutex()
        ) {
            hzInterstitialAd?.show()
        }
    }

    override fun onFullVideoError() {}
    override fun onFullVideoLoadFailed(hzAdError: YWAdError) {
        isLoading = false
        AppLog.info("插屏广告", "加载失败[onFullVideoLoadFailed]:" + hzAdError.getErrorMsg())
        HZReport.instance.uploadEvent("screen_ad_fail", null)
        if (listener != null) {
            listener!!.onFullVideoLoadFailed(hzAdError)
        }
        // The failed ad is dropped so the next showAd creates a new one instead of reloading it.
        hzInterstitialAd?.destroy()
        hzInterstitialAd = null
    }

    override fun onFullVideoShown(hzAdInfo: YWAdInfo) {
        AppLog.info("插屏广告", "广告展示成功[onInterstitialShown]")
        shownAd = hzInterstitialAd
        hzInterstitialAd = null
        // The ECPM is recorded before refreshState, which updates the DeviceCheckUtils state that
        // showAd checks through isEcpmLimit.
        DeviceCheckUtils.instance.setEcpm(hzAdInfo.getEcpm().toDouble())
        DeviceCheckUtils.instance.refreshState()
        if (listener != null) {
            listener!!.onFullVideoShown(hzAdInfo)
        }
    }

    override fun onFullVideoClicked() {
        AppLog.info("插屏广告", "广告被点击[onInterstitialClicked]")
        if (listener != null) {
            listener!!.onFullVideoClicked()
        }
    }

    override fun onFullVideoEnd() {
        if (listener != null) {
            listener!!.onFullVideoEnd()
        }
    }

    override fun onFullVideoSkip() {
        if (listener != null) {
            listener!!.onFullVideoSkip()
        }
    }

    override fun onFullVideoRewardVerify(isVerify: Boolean) {
        if (listener != null) {
            listener!!.onFullVideoRewardVerify(isVerify)
        }
    }

    override fun onFullVideoClosed() {
        AppLog.info("插屏广告", "广告被关闭[onInterstitialClosed]")
        if (listener != null) {
            listener!!.onFullVideoClosed()
        }
        // Closing destroys both the shown and any pending ad, then resets the recorded ECPM.
        shownAd?.destroy()
        shownAd = null
        hzInterstitialAd?.destroy()
        hzInterstitialAd = null
        DeviceCheckUtils.instance.resetEcpm()
    }

    override fun onFullVideoShowFailed(hzAdError: YWAdError) {
        AppLog.info("插屏广告", "插屏广告展示失败[onInterstitialShowFailed] error:" + hzAdError.getErrorMsg())
        if (listener != null) {
            listener!!.onFullVideoShowFailed(hzAdError)
        }
        // A failed show drops only the pending ad; shownAd is left as it was.
        hzInterstitialAd?.destroy()
        hzInterstitialAd = null
    }

    companion object {
        /**
         * The instance is created when the companion object is initialised.
         */
        @JvmStatic
        val instance: InterstitialFull = InterstitialFull()
    }
}

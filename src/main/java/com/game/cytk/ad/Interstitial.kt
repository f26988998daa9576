/*
 * Wraps one reusable interstitial ad behind a singleton that listens to the ad itself and passes
 * each callback on to the caller's listener. A show request first passes several gating checks. It
 * then either shows an ad that is already loaded or starts a load, and the load callback shows the
 * ad once it is ready. Shared state is the cached ad, the loading flag, the latest caller listener
 * and a weak activity reference. Close, load failure and show failure each destroy the cached ad,
 * so the next request builds a new one. AdMutex is checked before each show or load, updated on
 * show and cleared on close.
 */
package com.game.cytk.ad

import android.app.Activity
import android.text.TextUtils
import com.game.app.utils.DeviceCheckUtils
import com.game.app.utils.AppConfig
import com.game.app.utils.QuickManager
import com.hz.lib.xutil.toast.ToastUtils
import com.yw.ads.HZInterstitialAd
import com.velraria.core.utils.DeviceLogger
import com.synolia.sdk.api.interstitial.OnHZInterstitialListener
import com.synolia.sdk.bean.YWAdError
import com.synolia.sdk.bean.YWAdInfo
import app.stat.impl.HZReport
import java.lang.ref.WeakReference
import sj.mblog.Logger

class Interstitial private constructor() : OnHZInterstitialListener {


    private var mHZInterstitialAd: HZInterstitialAd? = null
    /**
     * Set to true just before load() and reset in both load callbacks; while it is true, repeated
     * requests for an unloaded ad start no second load.
     */
    private var isLoading = false
    private val isPreLoad = false
    private var mListener: OnHZInterstitialListener? = null
    private val placeId: String? = null

    // 上下文弱引用，避免内存泄漏
    private var mActivity: WeakReference<Activity>? = null

    /**
     * The lock is the singleton itself, so concurrent show requests run one at a time, but the ad
     * callbacks below are not synchronized with them.
     */
    @Synchronized


    //加载插屏广告流程
    fun showAd(activity: Activity, placeId: String?, location: String?, listener: OnHZInterstitialListener?) {
        Logger.info("Interstitial showAd")

        // Stored before the checks, so even a rejected request replaces the activity that a
        // pending load callback will later show on.
        mActivity = WeakReference(activity)
        // Each rejection reports onInterstitialLoadFailed with code "0000" and returns before
        // mListener is replaced, so an earlier caller's listener still receives callbacks from any
        // ad already in flight.
        if (TextUtils.isEmpty(placeId)) {
            listener?.onInterstitialLoadFailed(
                YWAdError(
                    "0000",
                    "插屏广告点ID为空",
                    "",
                    ""
                )
            )
            return
        }
        if (DeviceCheckUtils.instance.isForbidden) {
            ToastUtils.showToastFiltered("此设备异常，无法观看广告")
            listener?.onInterstitialLoadFailed(
                YWAdError(
                    "0000",
                    "风控不允许展示",
                    "",
                    ""
                )
            )
            return
        }
        if (QuickManager.getBanAd() == 1) {
            DeviceLogger.log(
                "黑名单禁止展示广告"
            )
            ToastUtils.showToastFiltered("此设备异常，无法观看广告")
            listener?.onInterstitialLoadFailed(
                YWAdError(
                    "0000",
                    "黑名单禁止展示广告",
                    "",
                    ""
                )
            )
            return
        }
        if (DeviceCheckUtils.instance.isEcpmLimit) {
            DeviceLogger.log("ecpm达到上限")
            listener?.onInterstitialLoadFailed(
                YWAdError(
                    "0000",
                    "ecpm达到上限",
                    "",
                    ""
                )
            )
            return
        }

        mListener = listener
        // The cached ad is reused even when placeId, location or activity differ from the first
        // call; only the destroy in the close or failure callbacks lets a later call build an ad
        // with new arguments.
        val ad = mHZInterstitialAd ?: HZInterstitialAd(activity, placeId, location).also { mHZInterstitialAd = it }
        ad.setListener(this)
        if (ad.isLoaded) {
            Logger.info("Interstitial isLoaded")
            val act = mActivity?.get()
            // 检查Activity是否有效，AdMutex是否允许显示，然后再显示广告
            if (act!=null){
                // If the activity is finishing or destroyed, or AdMutex blocks, nothing is shown
                // and the caller's listener gets no callback.
                if (!act.isFinishing && !act.isDestroyed && !AdMutex.instance.checkMutex()) {
                    mHZInterstitialAd!!.show()
                }
            }
        } else {
            Logger.info("Interstitial no isLoaded")
            // 正在加载中时不重复加载
            if (!isLoading) {
                val act = mActivity?.get()
                // 检查Activity是否有效以及AdMutex是否允许加载
                if (act!= null ) {
                    if (!act.isFinishing && !act.isDestroyed && !AdMutex.instance.checkMutex()) {
                        isLoading = true
                        mHZInterstitialAd!!.load()
                    }
                } }

        }
    }




    override fun onInterstitialShowFailed(hzAdError: YWAdError) {
        DeviceLogger.log(
            "插屏广告",
            "插屏广告展示失败[onInterstitialShowFailed] error:" + hzAdError.errorMsg
        )
        mListener?.onInterstitialShowFailed(hzAdError)
        mHZInterstitialAd?.destroy()
        mHZInterstitialAd = null
    }

    override fun onSkip() {
    }
    override fun onInterstitialClosed() {
        // 清理当前广告实例，下次将重新加载
        DeviceLogger.log(
            "插屏广告",
            "广告被关闭[onInterstitialClosed]"
        )
        mListener?.onInterstitialClosed()
        mHZInterstitialAd?.destroy()
        mHZInterstitialAd = null
        AdMutex.instance.clearExecution()
    }

    override fun onInterstitialClicked() {
        DeviceLogger.log(
            "插屏广告",
            "广告被点击[onInterstitialClicked]"
        )
        mListener?.onInterstitialClicked()
    }

    override fun onInterstitialLoaded() {
        isLoading = false
        DeviceLogger.log(
            "插屏广告",
            "加载成功[onInterstitialLoaded]"
        )
        mListener?.onInterstitialLoaded()
        val act = mActivity?.get()
        if (act != null) {
            // The activity is checked again because it may have closed while the ad was loading.
            if (!act.isFinishing && !act.isDestroyed && !AdMutex.instance.checkMutex()) {
                mHZInterstitialAd?.show()
            }
        }

    }

    override fun onInterstitialEnd() {
    }

    override fun onInterstitialShown(hzAdInfo: YWAdInfo) {
        DeviceLogger.log(
            "插屏广告",
            "广告展示成功[onInterstitialShown]"
        )
        val ecpm = hzAdInfo.ecpm
        // The ecpm goes to DeviceCheckUtils, the same object whose isEcpmLimit flag can reject
        // later requests in showAd.
        DeviceCheckUtils.instance.setEcpm(ecpm.toDouble())
        // Closing the ad clears this AdMutex entry again in onInterstitialClosed.
        AdMutex.instance.tryUpdateExecution()
        mListener?.onInterstitialShown(hzAdInfo)
    }

    override fun onInterstitialLoadFailed(hzAdError: YWAdError) {
        isLoading = false
        DeviceLogger.log(
            "插屏广告",
            "加载失败[onInterstitialLoadFailed]:" + hzAdError.errorMsg
        )
        HZReport.uploadEvent("screen_ad_fail", null)
        mListener?.onInterstitialLoadFailed(hzAdError)
        // Dropping the failed instance means the next showAd builds a fresh ad instead of reusing
        // this one.
        mHZInterstitialAd?.destroy()
        mHZInterstitialAd = null
    }

    /**
     * Looks up the placement ID in AppConfig; if the config or its ad section is null, the call
     * does nothing and the listener is never called.
     */
    fun showAd(activity: Activity, location: String?, listener: OnHZInterstitialListener?) {
        val config = AppConfig.getConfig()
        // 判断广告配置是否存在
        config?.ad?.let {
            showAd(activity, it.interstitialID, location, listener)
        }
    }





    companion object {
        @JvmStatic
        val instance = Interstitial()
    }
}

/*
 * A singleton that loads and shows full-screen video ads through HZFullVideoAd, registering itself
 * as the SDK listener and forwarding every callback to the caller's listener held in mListener.
 * showAd first runs a chain of gate checks and, if all pass, either shows an ad that is already
 * loaded and ready or creates and loads a new one; a fresh load is shown from onFullVideoLoaded
 * unless onDestroy ran in between. Closing or a show failure destroys and drops the ad so the next
 * showAd builds a new one, while a shown ad records its ecpm in DeviceCheckUtils and closing
 * resets it.
 */
package com.game.cytk.ad

import android.app.Activity
import android.text.TextUtils
import com.yw.ads.HZFullVideoAd
import com.synolia.sdk.api.full.OnHZFullVideoListener
import com.dallanor.common.widegt.ToastUtils
import com.velraria.core.utils.LogUtils
import com.game.app.utils.AppConfig
import com.game.app.utils.DeviceCheckUtils
import com.game.app.utils.QuickManager
import com.synolia.sdk.bean.YWAdError
import com.synolia.sdk.bean.YWAdInfo
import java.lang.ref.WeakReference
import sj.mblog.Logger

class FullVideo private constructor() : OnHZFullVideoListener {
    /**
     * Overwritten by each showAd that passes the checks, so callbacks from a load still in
     * progress reach the most recent caller's listener.
     */
    private var mListener: OnHZFullVideoListener? = null
    private var mHZFullVideoAd: HZFullVideoAd? = null
    private var mActivity: WeakReference<Activity>? = null
    /**
     * Set by onDestroy and cleared by showAd; it only suppresses the automatic show in
     * onFullVideoLoaded, and callbacks are still forwarded.
     */
    private var isDestroy = false
    private var isLoading = false

    /**
     * The listener is told first, then the ad is shown with no arguments, so a load that finishes
     * after onDestroy is reported but not displayed.
     */
    override fun onFullVideoLoaded() {
        isLoading = false
        LogUtils.log("插屏广告", "加载成功[onFullVideoLoaded]")
        mListener?.onFullVideoLoaded()
        if (!isDestroy) {
            mHZFullVideoAd?.show()
        }

    }

    /**
     * The ad is destroyed but the field keeps its reference, so the next showAd takes the
     * isLoaded/isReady branch instead of the null branch.
     */
    fun onDestroy() {
        isDestroy = true
        if (mHZFullVideoAd != null) {
            mHZFullVideoAd!!.destroy()
        }
        AdMutex.instance.clearExecution()
    }

    /**
     * Destroying and nulling the ad makes the next showAd load a fresh one; resetEcpm undoes the
     * value stored in onFullVideoShown.
     */
    override fun onFullVideoClosed() {
        LogUtils.log("插屏广告", "广告被关闭[onFullVideoClosed]")
        mListener?.onFullVideoClosed()
        if (mHZFullVideoAd != null) {
            mHZFullVideoAd!!.destroy()
        }
        mHZFullVideoAd = null
        DeviceCheckUtils.getInstance().resetEcpm()
    }

    /**
     * Each failed check reports through the passed listener and returns before mListener or
     * isDestroy change; for example, an empty placeId yields onFullVideoLoadFailed with code
     * "0000" and no load.
     */
    @Synchronized
    fun showAd(activity: Activity, placeId: String?, location: String?, listener: OnHZFullVideoListener?) {
        Logger.log("FullVideo showAd")
        mActivity = WeakReference(activity)
        if (TextUtils.isEmpty(placeId)) {
            listener?.onFullVideoLoadFailed(YWAdError("0000", "全屏广告点ID为空", "", ""))
            return
        }
        if (DeviceCheckUtils.getInstance().isForbidden()) {
            ToastUtils.showToast("此设备异常，无法观看广告")
            listener?.onFullVideoLoadFailed(YWAdError("0000", "风控不允许展示", "", ""))
            return
        }
        if (QuickManager.getBanAd() == 1) {
            LogUtils.log("黑名单禁止展示广告")
            ToastUtils.showToast("此设备异常，无法观看广告")
            listener?.onFullVideoLoadFailed(YWAdError("0000", "黑名单禁止展示广告", "", ""))
            return
        }

        if (DeviceCheckUtils.getInstance().isEcpmLimit){
            LogUtils.log("ecpm达到上限")
            listener?.onFullVideoLoadFailed(YWAdError("0000", "ecpm达到上限", "", ""))
            return
        }

        mListener = listener
        isDestroy = false
        // With no ad, one is created and loaded and shown later by onFullVideoLoaded; a loaded and
        // ready ad is shown at once, with a null location passed as ""; otherwise a new ad
        // replaces the old one and loads.
        if (mHZFullVideoAd == null) {
            mHZFullVideoAd = HZFullVideoAd(activity, placeId, location, 0)
            mHZFullVideoAd!!.setListener(this)
            mHZFullVideoAd!!.load()
        } else {
            if (mHZFullVideoAd!!.isLoaded && mHZFullVideoAd!!.isReady) {
                mHZFullVideoAd!!.show(activity, location ?: "")
            } else {
                mHZFullVideoAd = HZFullVideoAd(activity, placeId, location, 0)
                mHZFullVideoAd!!.setListener(this)
                mHZFullVideoAd!!.load()
            }
        }
    }

    /**
     * Same cleanup as a close, except that the stored ecpm is not reset.
     */
    override fun onFullVideoShowFailed(hzAdError: YWAdError) {
        LogUtils.log("插屏广告", "插屏广告展示失败[onFullVideoShowFailed] error:" + hzAdError.errorMsg)
        mListener?.onFullVideoShowFailed(hzAdError)
        if (mHZFullVideoAd != null) {
            mHZFullVideoAd!!.destroy()
        }
        mHZFullVideoAd = null
    }

    /**
     * If the config or its ad section is null, nothing happens and the listener receives no
     * callback.
     */
    fun showAd(activity: Activity, location: String?, listener: OnHZFullVideoListener?) {
        if (AppConfig.getConfig() != null && AppConfig.getConfig().ad != null) {
            showAd(activity, AppConfig.getConfig().ad.fullID, location, listener)
        }
    }

    override fun onFullVideoClicked() {
        LogUtils.log("插屏广告", "广告被点击[onInterstitialClicked]")
        mListener?.onFullVideoClicked()
    }

    override fun onFullVideoShown(hzAdInfo: YWAdInfo) {
        LogUtils.log("插屏广告", "广告展示成功[onFullVideoShown]")
        // The reference is kept so close or onDestroy can destroy the shown ad. The ecpm
        // is stored and refreshed before the caller is notified.
        val checker = DeviceCheckUtils.getInstance()
        // The ecpm is converted to Double and the device state is refreshed before the caller
        // hears of the show.
        checker.setEcpm(hzAdInfo.getEcpm().toDouble())
        DeviceCheckUtils.getInstance().refreshState()
        mListener?.onFullVideoShown(hzAdInfo)
    }

    override fun onFullVideoStart() {
        LogUtils.log("插屏广告", "广告被点击[onFullVideoStart]")
        mListener?.onFullVideoStart()
    }

    override fun onFullVideoRewardVerify(isVerify: Boolean) {
        LogUtils.log("插屏广告", "广告被点击[onFullVideoRewardVerify]")
        mListener?.onFullVideoRewardVerify(isVerify)
    }

    override fun onFullVideoEnd() {
        LogUtils.log("RewardVideo", "视频结束播放[onFullVideoEnd]")
        mListener?.onFullVideoEnd()
    }

    /**
     * A toast is shown whatever the listener does, and the ad object is kept, so the next showAd
     * finds it not ready and creates a new one.
     */
    override fun onFullVideoLoadFailed(hzAdError: YWAdError) {
        isLoading = false
        ToastUtils.showToast("暂无可使用广告，请稍候再试")
        LogUtils.log("插屏广告", "加载失败[onFullVideoLoadFailed]:" + hzAdError.errorMsg)
        mListener?.onFullVideoLoadFailed(hzAdError)
    }

    override fun onFullVideoSkip() {
        LogUtils.log("插屏广告", "广告被点击[onFullVideoSkip]")
        mListener?.onFullVideoSkip()
    }

    override fun onFullVideoError() {
        LogUtils.log("插屏广告", "广告被点击[onFullVideoError]")
        mListener?.onFullVideoError()
    }

    companion object {
        @JvmStatic
        val instance: FullVideo = FullVideo()
    }
}

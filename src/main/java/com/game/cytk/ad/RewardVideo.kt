/*
 * Wraps one reward-video ad object in a shared singleton that is its own listener and passes every
 * ad callback on to the caller's listener. A caller goes through showAd, which runs a chain of
 * gating checks and then either shows a ready cached ad or creates and loads a new one. The load
 * callback shows that ad unless it was only preloaded or the wrapper was destroyed. After an ad
 * closes, the next one is preloaded for the current activity. The isPreLoad and isDestroy flags,
 * shared across calls, decide what a later load callback does.
 */
package com.game.cytk.ad

import android.app.Activity
import android.text.TextUtils
import com.game.app.utils.ActivityUtils
import com.game.app.utils.AppConfig
import com.game.app.utils.DeviceCheckUtils
import com.game.app.utils.QuickManager
import com.game.cytk.widegt.dialogs.AdTipsDialog
import com.hz.lib.xutil.toast.ToastUtils
import com.yw.ads.HZRewardVideoAd
import com.yw.core.api.HZParameter
import com.velraria.core.utils.LogUtils
import app.risk.util.RiskUtils
import com.synolia.sdk.api.reward.OnHZRewardVideoListener
import com.synolia.sdk.bean.YWAdError
import com.synolia.sdk.bean.YWAdInfo

/**
 * The private constructor leaves the companion instance as the only one, so all callers share the
 * cached ad, the flags and a single listener slot, and each showAd replaces the previous caller's
 * listener.
 */
class RewardVideo private constructor() : OnHZRewardVideoListener {
    /**
     * Placement set by showAd and passed when showing; onRewardVideoLoadFailed also compares it
     * against app_inner_timer.
     */
    private var location: String? = null
    /**
     * Set only by showAd; preLoad leaves it as is, so callbacks from a preloaded ad still reach
     * the last showAd caller.
     */
    private var mListener: OnHZRewardVideoListener? = null
    /**
     * True after preLoad and false after showAd; it decides whether a finished load is shown and
     * whether a load failure shows a toast.
     */
    private var isPreLoad = false
    /**
     * Set by onDestroy and reset by showAd, so a load that finishes after onDestroy is not shown.
     */
    private var isDestroy = false
    private var rewardVideoAd: HZRewardVideoAd? = null
    /**
     * Written only by preLoad; showAd uses its own placeId parameter and leaves this field
     * unchanged.
     */
    private var placeId: String? = null

    override fun onRewardVideo(isVerify: Boolean) {
        mListener?.onRewardVideo(isVerify)
    }


    override fun onRewardVideoLoaded() {
        LogUtils.logInfo("RewardVideo", "加载成功[onRewardVideoLoaded]")
        mListener?.onRewardVideoLoaded()
        // A preloaded ad is only cached; a requested one is shown right away
        if (!isPreLoad && !isDestroy) {
            // The non-null assertion relies on preLoad and showAd both assigning rewardVideoAd
            // before calling load; a null location is shown as an empty string.
            rewardVideoAd!!.show(location ?: "")
        }
    }

    override fun onRewardVideoClicked() {
        LogUtils.logInfo("RewardVideo", "广告被点击[onRewardVideoClicked]")
        mListener?.onRewardVideoClicked()
    }

    override fun onRewardVideoClosed() {
        LogUtils.logInfo("RewardVideo", "广告被关闭[onRewardVideoClosed]")
        mListener?.onRewardVideoClosed()
        DeviceCheckUtils.getInstance().refreshState()

        // The preload runs only when a current activity exists, and it uses the configured
        // rewardID, not the placeId passed to the last showAd.
        if (ActivityUtils.currentActivity != null) {
            val activity = ActivityUtils.currentActivity!!
            preLoad(activity, AppConfig.adConfig.ad.rewardID)
        }
    }

    override fun onRewardStart(flag: Boolean) {
        LogUtils.logInfo("RewardVideo", "广告奖励发放[onReward]")
        mListener?.onRewardStart(flag)
    }

    override fun onRewardSkip() {
        LogUtils.logInfo("RewardVideo", "广告奖励发放[onRewardSkip]")
        mListener?.onRewardSkip()
    }

    override fun onRewardVideoPlayError() {
        LogUtils.logInfo("RewardVideo", "视频播放错误[onRewardVideoPlayError]")
        mListener?.onRewardVideoPlayError()
    }

    override fun onRewardVideoPlayComplete() {
        LogUtils.logInfo("RewardVideo", "视频结束播放[onRewardVideoPlayComplete]")
        mListener?.onRewardVideoPlayComplete()
    }

    override fun onRewardVideoShown(hzAdInfo: YWAdInfo) {
        LogUtils.logInfo("RewardVideo", "视频开始播放[onRewardVideoShown]")

        // The eCPM is recorded, the show is counted, and the record is saved, in that order, so
        // the limit checks in showAd can see this show.
        DeviceCheckUtils.getInstance().recordEcpm(hzAdInfo.ecpm.toDouble())
        DeviceCheckUtils.getInstance().countShow()
        DeviceCheckUtils.getInstance().saveRecord()
        try {
            val message = "激励广告上报ecpm--${hzAdInfo.ecpm}"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        RiskUtils.checkPangleDomain()


        mListener?.onRewardVideoShown(hzAdInfo)
    }

    override fun onRewardVideoLoadFailed(hzAdError: YWAdError) {
        // The toast is skipped for preloads and for the app_inner_timer location; for example, a
        // failed preload fails silently, while a failed showAd at any other location shows the
        // toast.
        if (AppConfig.adConfig.ad.app_inner_timer != location && !isPreLoad
        ) {
            ToastUtils.showToastFiltered("暂无可使用广告，请稍候再试")
        }
        LogUtils.logInfo("RewardVideo", "加载失败[onRewardVideoLoadFailed]:${hzAdError.errorMsg}")
        mListener?.onRewardVideoLoadFailed(hzAdError)
    }

    override fun onRewardVideoShowFailed(hzAdError: YWAdError) {
        LogUtils.logInfo("RewardVideo", "激励视频展示失败[onRewardVideoShowFailed]   msg:${hzAdError.errorMsg}")
        mListener?.onRewardVideoShowFailed(hzAdError)
    }

    /**
     * The reference to the destroyed ad is kept, so the next showAd tests it with isReady and
     * isPlayable before reusing it.
     */
    fun onDestroy() {
        isDestroy = true
        rewardVideoAd?.destroy()
        AdMutex.instance.clearExecution()
    }

    /**
     * Uses the constructor without a location; if a later showAd finds this ad ready, it shows it
     * with showWithActivity and that caller's location.
     */
    fun preLoad(activity: Activity, placeId: String?) {
        this.placeId=placeId
        isPreLoad = true
        rewardVideoAd = HZRewardVideoAd(activity, placeId)
        rewardVideoAd!!.setListener(this)
        rewardVideoAd!!.load(HZParameter.token)

    }

    /**
     * Does nothing when adConfig or its ad section is null; the listener is then never called.
     */
    fun showAd(activity: Activity, location: String, listener: OnHZRewardVideoListener?) {
        if (AppConfig.adConfig != null && AppConfig.adConfig.ad != null) {
            showAd(activity, AppConfig.adConfig.ad.rewardID, location, listener)
        }
    }

    fun showAd(
        activity: Activity,
        placeId: String?,
        location: String,
        listener: OnHZRewardVideoListener?
    ) {
        // Each check below that fails shows a toast (or a dialog), reports onRewardVideoLoadFailed
        // with code "0000" straight to the given listener rather than mListener, and returns
        // before any field changes. The checks run in order, so only the first one that fails is
        // reported.
        RiskUtils.checkPangleDomain()
        if (TextUtils.isEmpty(placeId)) {
            ToastUtils.showToastFiltered("广告异常，激励视频广告ID为空")
            listener?.onRewardVideoLoadFailed(YWAdError("0000", "激励视频广告点ID为空", "", ""))
            return
        }

        if (QuickManager.getBanAd() == 1) {
            LogUtils.logWarn("禁止展示广告")
            if (!TextUtils.isEmpty(QuickManager.getTipWord())) {
                // A non-empty tip word from QuickManager is shown in a dialog; otherwise a generic
                // toast is shown.
                AdTipsDialog(activity, QuickManager.getTipWord()).show()
            } else {
                ToastUtils.showToastFiltered("此设备异常，无法观看广告")
            }
            listener?.onRewardVideoLoadFailed(YWAdError("0000", "禁止展示广告", "", ""))
            return
        }

        if (DeviceCheckUtils.getInstance().isForbidden) {
            ToastUtils.showToastFiltered("此设备异常，无法观看广告")
            listener?.onRewardVideoLoadFailed(YWAdError("0000", "风控不允许展示", "", ""))
            return
        }

        if (DeviceCheckUtils.getInstance().isDailyLimitReached) {
            LogUtils.logInfo("RewardVideo", "激励视频已达日限")
            ToastUtils.showToastFiltered("该设备今日播放视频已达上限")
            listener?.onRewardVideoLoadFailed(YWAdError("0000", "激励视频已达日限", "", ""))
            return
        }

        if (DeviceCheckUtils.getInstance().isLifetimeLimitReached) {
            LogUtils.logInfo("RewardVideo", "激励视频已达终身上限")
            ToastUtils.showToastFiltered("该设备播放视频已达上限")
            listener?.onRewardVideoLoadFailed(YWAdError("0000", "激励视频已达终身上限", "", ""))
            return
        }

        if (DeviceCheckUtils.getInstance().isAllPlatformDailyLimit) {
            LogUtils.logInfo("RewardVideo", "激励视频已达全平台单日上限")
            ToastUtils.showToastFiltered("该设备今日播放视频已达上限")
            listener?.onRewardVideoLoadFailed(
                YWAdError(
                    "0000",
                    "激励视频已达全平台单日上限", "", ""
                )
            )
            return
        }

        if (DeviceCheckUtils.getInstance().isAllPlatformLifetimeLimit) {
            LogUtils.logInfo("RewardVideo", "激励视频已达全平台终身上限")
            ToastUtils.showToastFiltered("该设备播放视频已达上限")
            listener?.onRewardVideoLoadFailed(
                YWAdError(
                    "0000",
                    "激励视频已达全平台终身上限", "", ""
                )
            )
            return
        }


        if (DeviceCheckUtils.getInstance().isDailyEcpmLimit) {
            LogUtils.logInfo("RewardVideo", "单日ecpm达到上限")
            ToastUtils.showToastFiltered("该设备今日播放视频已达上限")
            listener?.onRewardVideoLoadFailed(YWAdError("0000", "单日ecpm达到上限", "", ""))
            return
        }

        if (DeviceCheckUtils.getInstance().isLifetimeEcpmLimit) {
            LogUtils.logInfo("RewardVideo", "终身ecpm达到上限")
            ToastUtils.showToastFiltered("该设备播放视频已达上限")
            listener?.onRewardVideoLoadFailed(YWAdError("0000", "终身ecpm达到上限", "", ""))
            return
        }

        // State is written only after every check passes, so a refused call leaves the previous
        // listener and flags in place.
        this.location = location
        mListener = listener
        isPreLoad = false
        isDestroy = false
        // There are three outcomes: with no cached ad, a new one is created and shown when it
        // loads; a ready and playable cached ad is shown at once; otherwise the stale ad is
        // destroyed and replaced with a fresh load.
        if (rewardVideoAd == null) {
            rewardVideoAd = HZRewardVideoAd(activity, placeId, location, 0)
            rewardVideoAd!!.setListener(this)
            rewardVideoAd!!.load(HZParameter.token)
        } else if (rewardVideoAd!!.isReady && rewardVideoAd!!.isPlayable) {
            rewardVideoAd!!.showWithActivity(activity, location)
        } else {
            rewardVideoAd!!.destroy()
            rewardVideoAd = HZRewardVideoAd(activity, placeId, location, 0)
            rewardVideoAd!!.setListener(this)
            rewardVideoAd!!.load(HZParameter.token)
        }
    }

    companion object {
        @JvmStatic
        val instance: RewardVideo = RewardVideo()

    }
}

/*
 * Shows reward video ads through RewardVideo and, once enough of them have been shown, an
 * interstitial through Interstitial. The location-only showAd reads the reward ID from AppConfig
 * and hands off to the placeId overload. That overload wraps the caller's listener and forwards
 * each callback to it first. The shown callback bumps the shared counters, and the closed callback
 * then checks them and may show the interstitial, resetting the click counter.
 */
package com.game.cytk.ad

import android.app.Activity
import com.game.app.utils.AppConfig
import com.synolia.sdk.api.reward.OnHZRewardVideoListener
import com.synolia.sdk.bean.YWAdError
import com.synolia.sdk.bean.YWAdInfo
import app.stat.impl.HZReport

object SpecialRewardVideo {

    private var tipsCount = 0 // 强制看广告提示次数
    var interstitialShownTimes = 0//插屏展示次数
    var clickShownTimes = 0 // 点击展示次数
    var showInterstitialFrequency = 0 // 激励视频次数之后  展示插屏广告
    var clickAdFrequency = 0 // 点击 clickAdFrequency 次之后  展示插屏

    /**
     * A zero frequency or zero count means no interstitial; with clickAdFrequency 3, this turns
     * true on the third shown reward video since the last reset.
     */
    private fun canShowInterstitial(): Boolean {
        if (clickAdFrequency == 0 || clickShownTimes == 0) return false
        return clickShownTimes >= clickAdFrequency
    }

    private fun addRewerdVideoShownTimes() {
        interstitialShownTimes++
        clickShownTimes++
    }

    /**
     * Does nothing when there is no config or ad section; otherwise uses the configured reward ID.
     */
    fun showAd(activity: Activity, location: String, listener: OnHZRewardVideoListener?) {
        if (AppConfig.config == null || AppConfig.config!!.ad == null
        ) return
        showAd(
            activity,
            AppConfig.config!!.ad.rewardID, location, listener
        )
    }

    fun tryShowInterstitial(activity: Activity) {
        if (!canShowInterstitial()) return
        // Reset before showing, so the next interstitial needs another clickAdFrequency shown
        // videos.
        clickShownTimes = 0
        val interstitial: Interstitial = Interstitial.instance
        interstitial.showAd(
            activity,
            AppConfig.config!!.ad.interstitialID, AppConfig.config!!.ad.reward_video_after,null
        )
    }

    private fun initDynamicConfig() {

    }

    fun showAd(
        activity: Activity,
        placeId: String?,
        location: String,
        listener: OnHZRewardVideoListener?
    ) {
        initDynamicConfig()

        // Each callback reaches the caller's listener first, then counters or follow-up ads are
        // handled.
        RewardVideo.instance
            .showAd(activity, placeId, location, object : OnHZRewardVideoListener {
                private val isEnded = false

                override fun onRewardVideoPlayComplete() {
                    listener?.onRewardVideoPlayComplete()
                }

                override fun onRewardVideo(isVerify: Boolean) {
                    listener?.onRewardVideo(isVerify)
                }

                override fun onRewardVideoClicked() {
                    listener?.onRewardVideoClicked()
                }

                override fun onRewardVideoClosed() {
                    listener?.onRewardVideoClosed()
                    // Runs after the caller's close handler, so the interstitial comes only once
                    // the reward video is gone.
                    tryShowInterstitial(activity)
                }

                override fun onRewardStart(isPreLoad: Boolean) {
                    listener?.onRewardStart(isPreLoad)
                }

                override fun onRewardSkip() {
                    listener?.onRewardSkip()
                }

                override fun onRewardVideoLoaded() {

                    listener?.onRewardVideoLoaded()
                }

                override fun onRewardVideoShown(hzAdInfo: YWAdInfo) {
                    listener?.onRewardVideoShown(hzAdInfo)
                    // Counting here, not on load or complete, ties the interstitial frequency to
                    // videos actually displayed.
                    addRewerdVideoShownTimes()
                    tipsCount = 0
                }


                override fun onRewardVideoLoadFailed(hzAdError: YWAdError) {
                    listener?.onRewardVideoLoadFailed(hzAdError)
                    // Besides forwarding, the load failure is also uploaded as an analytics event.
                    HZReport.uploadEvent("inspire_ad_fail", null)
                }

                override fun onRewardVideoPlayError() {
                    listener?.onRewardVideoPlayError()
                }

                override fun onRewardVideoShowFailed(hzAdError: YWAdError) {
                    listener?.onRewardVideoShowFailed(hzAdError)
                }
            })
    }
}

/*
 * Wraps an optional interstitial listener, passing each callback on to it and sending statistics
 * for most of them. The ad info field is filled by setHzAdInfo or onAdLoaded, and the event and
 * error reports read it. onInterstitialClick sends event code 2 only when the click is not a
 * close, then calls onAdEnd, which records action 6 before passing the end callback on. Some
 * callbacks report before forwarding and others forward first.
 */
package app.ad.feed.wrapper

import ads.interstitial.InterstitialAdListener
import ads.interstitial.OnHZInterstitialCLickListener
import app.stat.config.AdListener
import app.stat.impl.HZReport
import com.synolia.sdk.bean.YWAdError
import com.synolia.sdk.bean.YWAdInfo
import com.synolia.sdk.stat.AdBizStatManager
import com.synolia.sdk.stat.HZAdStat

/**
 * InterstitialListenerWrapper 统计广告实例类
 *
 * 返回相应接口的统计数据到后台
 */
class InterstitialListenerWrapper(private val mListener: InterstitialAdListener?) : InterstitialAdListener,
        OnHZInterstitialCLickListener {

    /**
     * Stays null until setHzAdInfo or onAdLoaded runs, so error reports made earlier send empty
     * strings for the placement, network and place ids.
     */
    private var adInfo: YWAdInfo? = null
    /**
     * Milliseconds from the stored interstitial load time to the latest show, sent as the last
     * argument of the load event.
     */
    private var loadedTime: Long = 0

    override fun onAdShowFailed(error: YWAdError) {
        mListener?.onAdShowFailed(error)
        HZAdStat.reportError("interstitial", adInfo?.networkPlacementId ?: "", adInfo?.networkType?.label
                ?: "", adInfo?.hzPlaceId ?: "", error)
    }

    override fun onAdShown() {
        mListener?.onAdShown()

        val showTime = System.currentTimeMillis()
        // loadedTime is set only here, so onAdLoaded sends 0 until a show has happened and
        // afterwards the interval from the latest show.
        loadedTime = showTime - AdBizStatManager.instance.loadInterstitialTime
    }

    override fun onAdClicked() {
        HZAdStat.reportEvent("interstitial", adInfo, 3, false, 0)
        mListener?.onAdClicked()
    }

    override fun onInterstitialClick(isClose: Boolean) {
        // A close skips event 2, but both paths still end the ad through onAdEnd.
        if (!isClose) {
            HZAdStat.reportEvent("interstitial", adInfo, 2, false, 0)
        }
        onAdEnd()
    }

    fun setHzAdInfo(hzAdInfo: YWAdInfo?) {
        this.adInfo = hzAdInfo
    }

    override fun onAdClosed() {
        HZAdStat.reportEvent("interstitial", adInfo, 6, true, 0)
        mListener?.onAdClosed()
    }

    override fun onAdEnd(){
        // Both result callbacks are empty, so the report's outcome is ignored and the wrapped
        // listener's onAdEnd runs without waiting for it.
        HZReport.addEventAction(6, "6", object : AdListener {
            override fun onSuccess(response: String) {
            }

            override fun onFail(errMsg: String) {
            }

        })
        mListener?.onAdEnd()
    }

    override fun onSkip() {
        mListener?.onSkip()
        HZAdStat.reportEvent("interstitial", adInfo, 5, false, 0)
    }

    override fun onAdLoaded(hzAdInfo: YWAdInfo) {
        // Stored before reporting so that later click, skip and close events carry this load's
        // info.
        this.adInfo = hzAdInfo
        HZAdStat.reportEvent("interstitial", hzAdInfo, 1, true, loadedTime)
        mListener?.onAdLoaded(hzAdInfo)
    }

    override fun onAdLoadFailed(error: YWAdError) {
        mListener?.onAdLoadFailed(error)
        HZAdStat.reportError("interstitial", adInfo?.networkPlacementId ?: "", adInfo?.networkType?.label
                ?: "", adInfo?.hzPlaceId ?: "", error)
    }
}

package app.ad.feed.wrapper

import app.sdk.splash.ad.listener.OnHZSplashListener
import com.synolia.sdk.bean.YWAdError
import com.synolia.sdk.bean.YWAdInfo
import com.synolia.sdk.stat.AdBizStatManager
import com.synolia.sdk.stat.HZAdStat

/**
 * Passes splash callbacks on to the caller's listener and reports them to the ad statistics.
 */
class SplashAdListener(private val mListener: OnHZSplashListener?) {

    private var hzAdInfo: YWAdInfo? = null
    private var loadedTime: Long = 0

    fun onAdInit(info: YWAdInfo) {
        hzAdInfo = info
    }

    fun onAdLoaded(ready: Boolean) {
        loadedTime = System.currentTimeMillis() - AdBizStatManager.instance.loadSplashTime
        mListener?.onSplashLoaded(ready)
    }

    fun onAdShowed(info: YWAdInfo) {
        hzAdInfo = info
        HZAdStat.reportEvent("splash", info, 1, true, loadedTime)
        mListener?.onSplashShown(info)
    }

    fun onAdClicked(isClicked: Boolean) {
        if (!isClicked) {
            HZAdStat.reportEvent("splash", hzAdInfo, 2, false, 0)
        }
        mListener?.onSplashClicked()
    }

    fun onAdSkip() {
        HZAdStat.reportEvent("splash", hzAdInfo, 5, false, 0)
        mListener?.onSplashSkip()
    }

    fun onAdTimeOver() {
        HZAdStat.reportEvent("splash", hzAdInfo, 6, false, 0)
        mListener?.onSplashClosed()
    }

    fun onAdLoadFail(error: YWAdError) {
        mListener?.onSplashLoadFailed(error)
        reportError(error)
    }

    fun onAdError(error: YWAdError) {
        mListener?.onSplashShowFailed(error)
        reportError(error)
    }

    private fun reportError(error: YWAdError) {
        HZAdStat.reportError("splash", hzAdInfo?.networkPlacementId ?: "", hzAdInfo?.networkType?.label ?: "", hzAdInfo?.hzPlaceId ?: "", error)
    }
}

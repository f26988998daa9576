/*
 * Forwards reward-video events from the ad adapter to an optional OnHZRewardVideoListener and
 * reports show, click, skip, close and errors through HZAdStat under "video". The ad info from
 * setAdInfo or onShow is kept, and later events and errors are reported against it. onLoaded
 * measures the load time that onShow then reports.
 */
package ad.gromore

import com.synolia.sdk.api.reward.OnHZRewardVideoListener
import com.synolia.sdk.bean.YWAdError
import com.synolia.sdk.bean.YWAdInfo
import com.synolia.sdk.stat.AdBizStatManager
import com.synolia.sdk.stat.HZAdStat

/**
 * Reward video callbacks: passed on to the caller's listener and reported to the ad statistics.
 */
class RewardVideoCallback(private val mListener: OnHZRewardVideoListener?) {

    /**
     * Stays null until setAdInfo or onShow runs, so errors before then are reported with empty
     * placement, network and place ids.
     */
    private var hzAdInfo: YWAdInfo? = null
    private var loadedTime: Long = 0

    fun setAdInfo(info: YWAdInfo) {
        hzAdInfo = info
    }

    fun setLoading(loading: Boolean) {
        mListener?.onRewardStart(loading)
    }

    fun onLoaded() {
        // Milliseconds since the stamp in AdBizStatManager, which must be set when the load
        // starts; e.g. a stamp of 1000 and a load finished at 3500 give 2500.
        loadedTime = System.currentTimeMillis() - AdBizStatManager.instance.loadRewardVideoTime
        mListener?.onRewardVideoLoaded()
    }

    fun onError(error: YWAdError) {
        mListener?.onRewardVideoLoadFailed(error)
        reportError(error)
    }

    fun onShowError(error: YWAdError) {
        mListener?.onRewardVideoShowFailed(error)
        reportError(error)
    }

    fun onShow(info: YWAdInfo) {
        hzAdInfo = info
        HZAdStat.reportEvent("video", info, 1, true, loadedTime)
        mListener?.onRewardVideoShown(info)
    }

    fun onAdClick(isClicked: Boolean) {
        // Reported only when isClicked is false; the listener is told about every click.
        if (!isClicked) {
            HZAdStat.reportEvent("video", hzAdInfo, 2, false, 0)
        }
        mListener?.onRewardVideoClicked()
    }

    fun onVideoComplete() {
        mListener?.onRewardVideoPlayComplete()
    }

    fun onVideoError() {
        mListener?.onRewardVideoPlayError()
    }

    fun onSkipped() {
        HZAdStat.reportEvent("video", hzAdInfo, 5, false, 0)
        mListener?.onRewardSkip()
    }

    fun onRewardArrived(isRewardValid: Boolean) {
        mListener?.onRewardVideo(isRewardValid)
    }

    fun onAdClosed() {
        HZAdStat.reportEvent("video", hzAdInfo, 6, false, 0)
        mListener?.onRewardVideoClosed()
    }

    private fun reportError(error: YWAdError) {
        HZAdStat.reportError("video", hzAdInfo?.networkPlacementId ?: "", hzAdInfo?.networkType?.label ?: "", hzAdInfo?.hzPlaceId ?: "", error)
    }
}

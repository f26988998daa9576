/*
 * Forwards full-screen video events to an optional OnHZFullVideoListener and reports show, click,
 * skip, close and errors through HZAdStat under "full_video". onLoadSuccess measures the load time
 * that onAdShow reports, and the info from onAdShow tags every later report.
 */
package app.ad.feed.wrapper

import com.synolia.sdk.api.full.OnHZFullVideoListener
import com.synolia.sdk.bean.YWAdError
import com.synolia.sdk.bean.YWAdInfo
import com.synolia.sdk.stat.AdBizStatManager
import com.synolia.sdk.stat.HZAdStat

/**
 * Full-screen video callbacks: passed on to the caller's listener and reported to the ad
 * statistics.
 */
class AdCallback(private val mListener: OnHZFullVideoListener?) {

    /**
     * Set only by onAdShow, so load failures, which come before it, are reported with empty ids.
     */
    private var hzAdInfo: YWAdInfo? = null
    private var loadedTime: Long = 0

    fun onLoadStart() {
        mListener?.onFullVideoStart()
    }

    fun onLoadSuccess() {
        // Elapsed milliseconds since AdBizStatManager's loadFullVideoTime, which must be stamped
        // when the load starts; stays 0 if onAdShow comes without a load success.
        loadedTime = System.currentTimeMillis() - AdBizStatManager.instance.loadFullVideoTime
        mListener?.onFullVideoLoaded()
    }

    fun onLoadFail(error: YWAdError) {
        mListener?.onFullVideoLoadFailed(error)
        reportError(error)
    }

    fun onShowFail(error: YWAdError) {
        mListener?.onFullVideoShowFailed(error)
        reportError(error)
    }

    fun onAdShow(info: YWAdInfo) {
        hzAdInfo = info
        HZAdStat.reportEvent("full_video", info, 1, true, loadedTime)
        mListener?.onFullVideoShown(info)
    }

    fun onAdClick(isClicked: Boolean) {
        // Only clicks with isClicked false are reported; the listener hears every click.
        if (!isClicked) {
            HZAdStat.reportEvent("full_video", hzAdInfo, 2, false, 0)
        }
        mListener?.onFullVideoClicked()
    }

    fun onSkip() {
        HZAdStat.reportEvent("full_video", hzAdInfo, 5, false, 0)
        mListener?.onFullVideoSkip()
    }

    fun onVideoComplete() {
        mListener?.onFullVideoEnd()
    }

    fun onAdClose() {
        HZAdStat.reportEvent("full_video", hzAdInfo, 6, false, 0)
        mListener?.onFullVideoClosed()
    }

    private fun reportError(error: YWAdError) {
        HZAdStat.reportError("full_video", hzAdInfo?.networkPlacementId ?: "", hzAdInfo?.networkType?.label ?: "", hzAdInfo?.hzPlaceId ?: "", error)
    }
}

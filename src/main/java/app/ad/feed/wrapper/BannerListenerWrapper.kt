/*
 * Forwards banner callbacks to an optional listener and reports each one to the ad statistics.
 * Reports use the ad info set through setHzAdInfo or stored by onBannerShown. Close, click and
 * error reports made before either of these may therefore carry null info or empty ids.
 * onBannerLoaded measures the load duration that onBannerShown later sends. onBannerClick always
 * ends in onBannerClicked, which posts an event action and then notifies the listener.
 */
package app.ad.feed.wrapper

import ads.banner.OnHZBannerClickListener
import app.ad.feed.api.banner.OnHZBannerListener
import app.stat.config.AdListener
import app.stat.impl.HZReport
import com.synolia.sdk.bean.YWAdError
import com.synolia.sdk.bean.YWAdInfo
import com.synolia.sdk.stat.AdBizStatManager
import com.synolia.sdk.stat.HZAdStat

/**
 * Passes banner callbacks on to the wrapped listener and reports them to the ad statistics.
 */
class BannerListenerWrapper(private val mListener: OnHZBannerListener?) : OnHZBannerListener, OnHZBannerClickListener {

    override fun onBannerClicked() {
        HZReport.addEventAction(6, "5", object : AdListener {
            override fun onSuccess(response: String) {
                val message = "event success ===>$response"
            }

            override fun onFail(errMsg: String) {
                val message = "event fail ===>$errMsg"
            }
        })
        mListener?.onBannerClicked()
    }

    /**
     * Milliseconds from the load start kept by AdBizStatManager to onBannerLoaded. It stays 0 if
     * no load was seen before a show.
     */
    private var loadedTime : Long = 0
    private var hzAdInfo: YWAdInfo? = null

    fun setHzAdInfo(hzAdInfo: YWAdInfo?) {
        this.hzAdInfo = hzAdInfo
    }

    override fun onBannerClosed() {
        HZAdStat.reportEvent("banner", hzAdInfo, 6, false, 0)
        if (null != mListener)
            mListener.onBannerClosed()
    }

    override fun onBannerLoadFailed(error: YWAdError) {
        if (mListener != null) {
            mListener.onBannerLoadFailed(error)
        }
        // Missing ad info falls back to empty placement id, network label and place id, so the
        // error is still reported.
        HZAdStat.reportError("banner", hzAdInfo?.networkPlacementId ?: "", hzAdInfo?.networkType?.let { hzAdInfo?.networkType?.label } ?: "", hzAdInfo?.hzPlaceId ?: "", error)
    }

    override fun onBannerClick(isClicked: Boolean) {
        // Only an unclicked banner reports event 2 here. Both cases then go on to onBannerClicked.
        if (!isClicked) {
            HZAdStat.reportEvent("banner", hzAdInfo, 2, false, 0)
        }
        onBannerClicked()
    }

    override fun onBannerLoaded() {
        if (null != mListener) mListener.onBannerLoaded()
        // If loading began at 1000 ms and this runs at 1450 ms, loadedTime becomes 450.
        loadedTime = System.currentTimeMillis() - AdBizStatManager.instance.loadBannerTime
    }

    override fun onBannerShown(hzAdInfo: YWAdInfo) {
        // Stored so that later close, click and error reports use the shown ad's info.
        this.hzAdInfo = hzAdInfo
        HZAdStat.reportEvent("banner", hzAdInfo, 1, true, loadedTime)
        if (null != mListener) {
            mListener.onBannerShown(hzAdInfo)
        }
    }

    override fun onBannerShowFailed(error: YWAdError) {
        if (mListener != null) {
            mListener.onBannerShowFailed(error)
        }
        HZAdStat.reportError("banner", hzAdInfo?.networkPlacementId ?: "", hzAdInfo?.networkType?.let { hzAdInfo?.networkType?.label } ?: "", hzAdInfo?.hzPlaceId ?: "", error)
    }
}

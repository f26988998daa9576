/*
 * Wraps an optional feed listener, forwarding each callback to it and reporting stat events along
 * the way. Ad info is stored when the ad is shown and reused by later close, click and
 * render-failure reports. Both click overloads end in the no-argument one.
 */
package app.ad.feed.wrapper

import com.app.sdk.api.feed.FeedClickListener
import com.synolia.sdk.api.feed.OnHZFeedListener
import app.stat.config.AdListener
import app.stat.impl.HZReport
import com.synolia.sdk.bean.YWAdError
import com.synolia.sdk.bean.YWAdInfo
import com.synolia.sdk.stat.AdBizStatManager
import com.synolia.sdk.stat.HZAdStat

/**
 * 描述: 信息流包装监听
 */
class FeedWrapperListener(private val mListener: OnHZFeedListener?) : OnHZFeedListener, FeedClickListener {

    /**
     * Stays null until setHzAdInfo or onFeedShown runs, so earlier reports pass null or empty
     * fields.
     */
    private var hzAdInfo: YWAdInfo? = null

    fun setHzAdInfo(hzAdInfo: YWAdInfo?) {
        this.hzAdInfo = hzAdInfo
    }

    override fun onFeedRenderSuccess(width: Float, height: Float) {
        mListener?.onFeedRenderSuccess(width, height)
    }

    override fun onFeedShown(hzAdInfo: YWAdInfo) {
        this.hzAdInfo = hzAdInfo
        // The last argument is elapsed milliseconds since loadInfoFlowTime; for example, shown at
        // 5000 with load at 3000 gives 2000.
        HZAdStat.reportEvent("native", hzAdInfo, 1, true, System.currentTimeMillis() - AdBizStatManager.instance.loadInfoFlowTime)
        mListener?.onFeedShown(hzAdInfo)
    }

    override fun onFeedClosed() {
        HZAdStat.reportEvent("native", hzAdInfo, 6, false, 0L)
        mListener?.onFeedClosed()
    }

    override fun onFeedClicked(clicked: Boolean) {
        if (!clicked) {
            HZAdStat.reportEvent("native", hzAdInfo, 2, false, 0L)
        }
        // Delegating sends the event action and forwards the click once for either overload.
        onFeedClicked()
    }

    override fun onFeedClicked() {
        HZReport.addEventAction(6, "11", object : AdListener {
            override fun onFail(errMsg: String) {
                val message = "event fail ===>$errMsg"
            }

            override fun onSuccess(response: String) {
                val message = "event success ===>$response"
            }
        })
        mListener?.onFeedClicked()
    }

    override fun onFeedRenderFailed(hzAdError: YWAdError) {
        mListener?.onFeedRenderFailed(hzAdError)
        // With no ad info, the placement ids and network label are sent as empty strings.
        HZAdStat.reportError(
            "native",
            if (hzAdInfo != null) hzAdInfo!!.networkPlacementId else "",
            if (hzAdInfo != null) (if (hzAdInfo!!.getNetworkType() != null) hzAdInfo!!.getNetworkType().label else "") else "",
            if (hzAdInfo != null) hzAdInfo!!.hzPlaceId else "",
            hzAdError
        )
    }
}

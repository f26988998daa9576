package ads.hz.core

import ad.gromore.FeedAdAdapter
import android.app.Activity
import com.app.sdk.api.feed.FeedAdLoadListener
import com.app.sdk.api.feed.FeedAdapterContract
import com.synolia.sdk.api.feed.HZFeedAd
import com.synolia.sdk.api.feed.LoadListener
import com.synolia.sdk.bean.YWAdError
import com.synolia.sdk.stat.AdBizStatManager

/**
 * Public feed ad request: loads through the GroMore feed adapter.
 */
class FeedAd(activity: Activity, placeId: String?) {
    private val adapter: FeedAdapterContract = FeedAdAdapter(activity, placeId, "")

    /** Accepted image size in dp. */
    fun setSize(width: Int, height: Int) {
        adapter.setImageSize(width, height)
    }

    fun setListener(listener: LoadListener) {
        adapter.setLoadListener(object : FeedAdLoadListener {
            override fun onAdLoad(ads: List<HZFeedAd>) = listener.onLoadSuccess(ads.toMutableList())
            override fun onError(error: YWAdError) = listener.onLoadFailed(error)
        })
    }

    /** The GroMore feed adapter asks for one ad per load; callers load again for more. */
    fun setAdCount(count: Int) {
    }

    fun load() {
        AdBizStatManager.instance.loadInfoFlowTime = System.currentTimeMillis()
        adapter.load()
    }

    fun destroy() {
        adapter.destroy()
    }
}

/*
 * Passes feed load successes and failures unchanged to the wrapped listener. Unlike the banner
 * wrapper, it sends no statistics.
 */
package app.ad.feed.wrapper

import com.synolia.sdk.api.feed.HZFeedAd
import app.ad.feed.api.feed.OnHZFeedLoadListener
import com.synolia.sdk.bean.YWAdError

class FeedLoadListenerWrapper(private val mListener: OnHZFeedLoadListener) : OnHZFeedLoadListener {

    override fun onFeedLoadFailed(error: YWAdError) {
        mListener?.onFeedLoadFailed(error)
    }

    override fun onFeedLoaded(hzFeedAds: List<HZFeedAd>) {
        mListener?.onFeedLoaded(hzFeedAds)
    }
}

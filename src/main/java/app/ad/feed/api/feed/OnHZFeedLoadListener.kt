/*
 * Outcome of a feed load: the loaded HZFeedAd list, or a YWAdError.
 */
package app.ad.feed.api.feed

import com.synolia.sdk.api.feed.HZFeedAd
import com.synolia.sdk.bean.YWAdError

interface OnHZFeedLoadListener {
    fun onFeedLoaded(hzFeedAds: List<HZFeedAd>)
    fun onFeedLoadFailed(error: YWAdError)
}

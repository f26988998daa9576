package com.hz.core

import ad.gromore.FeedAdAdapter
import android.app.Activity
import com.app.sdk.api.feed.FeedAdLoadListener
import com.app.sdk.api.feed.FeedAdapterContract
import com.synolia.sdk.api.feed.AdLoadCallback
import com.synolia.sdk.api.feed.HZFeedAd
import com.synolia.sdk.bean.YWAdError
import com.synolia.sdk.stat.AdBizStatManager

/**
 * Public feed ad loader: loads through the GroMore feed adapter and hands back HZFeedAd objects.
 */
class FeedAdLoader(activity: Activity, placeId: String?, location: String?) {
    private val adapter: FeedAdapterContract = FeedAdAdapter(activity, placeId, location)

    /** Accepted image size in dp. */
    fun setAdSize(width: Int, height: Int) {
        adapter.setImageSize(width, height)
    }

    fun setAdListener(callback: AdLoadCallback) {
        adapter.setLoadListener(object : FeedAdLoadListener {
            override fun onAdLoad(ads: List<HZFeedAd>) = callback.onLoaded(ads)
            override fun onError(error: YWAdError) = callback.onLoadFailed(error)
        })
    }

    /** The GroMore feed adapter asks for one ad per load; callers load again for more. */
    fun setLoadNum(num: Int) {
    }

    fun load() {
        AdBizStatManager.instance.loadInfoFlowTime = System.currentTimeMillis()
        adapter.load()
    }
}

/*
 * Receives the outcome of one feed load: the ads, or the error.
 */
package com.synolia.sdk.api.feed

import com.synolia.sdk.bean.YWAdError

abstract class AdLoadCallback {
    abstract fun onLoaded(list: List<HZFeedAd>)
    abstract fun onLoadFailed(adError: YWAdError)
}

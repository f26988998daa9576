/*
 * Events of one feed ad, set through HZFeedAd.setListener; a successful render reports the
 * rendered width and height.
 */
package com.synolia.sdk.api.feed

import com.synolia.sdk.bean.YWAdError
import com.synolia.sdk.bean.YWAdInfo

interface OnHZFeedListener {
    fun onFeedShown(hzAdInfo: YWAdInfo)
    fun onFeedRenderSuccess(width: Float, height: Float)
    fun onFeedRenderFailed(hzAdError: YWAdError)
    fun onFeedClicked()
    fun onFeedClosed()
}

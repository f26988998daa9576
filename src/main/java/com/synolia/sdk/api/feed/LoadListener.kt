/*
 * Reports a finished feed load as a mutable ad list or an error.
 */
package com.synolia.sdk.api.feed

import com.synolia.sdk.bean.YWAdError

interface LoadListener {
    fun onLoadSuccess(list: MutableList<HZFeedAd>)
    fun onLoadFailed(hzAdError: YWAdError)
}

/*
 * Callbacks for one interstitial ad from load to close; failures carry a YWAdError, and a shown ad
 * reports its YWAdInfo.
 */
package com.synolia.sdk.api.interstitial

import com.synolia.sdk.bean.YWAdError
import com.synolia.sdk.bean.YWAdInfo

interface OnHZInterstitialListener {
    fun onInterstitialLoaded()
    fun onInterstitialLoadFailed(hzAdError: YWAdError)
    fun onInterstitialShown(hzAdInfo: YWAdInfo)
    fun onInterstitialShowFailed(hzAdError: YWAdError)
    fun onInterstitialClicked()
    fun onInterstitialEnd()
    fun onSkip()
    fun onInterstitialClosed()
}

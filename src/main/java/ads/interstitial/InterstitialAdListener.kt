package ads.interstitial

import com.synolia.sdk.bean.YWAdError
import com.synolia.sdk.bean.YWAdInfo

/**
 * Interstitial callbacks as GromoreInterstitialAd makes them: onAdShown when the ad is cached,
 * onAdLoaded(info) when it is on screen.
 */
interface InterstitialAdListener {
    fun onAdShown()
    fun onAdLoaded(hzAdInfo: YWAdInfo)
    fun onAdLoadFailed(error: YWAdError)
    fun onAdShowFailed(error: YWAdError)
    fun onAdClicked()
    fun onAdEnd()
    fun onSkip()
    fun onAdClosed()
}

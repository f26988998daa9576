package app.sdk.splash.ad.listener

import com.synolia.sdk.bean.YWAdError
import com.synolia.sdk.bean.YWAdInfo

/**
 * The splash ad listener (OnHZSplashListener of the ad SDK).
 */
interface OnHZSplashListener {
    fun onSplashLoaded(ready: Boolean)
    fun onSplashShown(info: YWAdInfo)
    fun onSplashShowFailed(adError: YWAdError)
    fun onSplashClicked()
    fun onSplashClosed()
    fun onSplashSkip()
    fun onSplashLoadFailed(adError: YWAdError)
}

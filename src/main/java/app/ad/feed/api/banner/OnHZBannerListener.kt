/*
 * Banner callbacks: load, show with its YWAdInfo, click, close, and separate load and show
 * failures.
 */
package app.ad.feed.api.banner

import com.synolia.sdk.bean.YWAdError
import com.synolia.sdk.bean.YWAdInfo

interface OnHZBannerListener {
    fun onBannerLoaded()
    fun onBannerShown(hzAdInfo: YWAdInfo)
    fun onBannerClicked()
    fun onBannerClosed()
    fun onBannerLoadFailed(error: YWAdError)
    fun onBannerShowFailed(error: YWAdError)
}

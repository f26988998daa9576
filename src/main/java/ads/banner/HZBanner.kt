/*
 * Banner ad contract exposing a non-null view and a listener setter.
 */
package ads.banner

import ad.init.BaseApi
import android.view.View
import app.ad.feed.wrapper.BannerListenerWrapper

interface HZBanner : BaseApi {
    val bannerView: View
    fun setListener(listener: BannerListenerWrapper)
}

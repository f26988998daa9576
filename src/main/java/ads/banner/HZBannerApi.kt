/*
 * Banner contract whose view, unlike HZBanner's, is nullable, so callers must check it.
 */
package ads.banner

import ad.init.HZBaseApi
import android.view.View
import app.ad.feed.api.banner.OnHZBannerListener

interface HZBannerApi : HZBaseApi {
    val bannerView: View?
    fun setListener(listener: OnHZBannerListener)
}

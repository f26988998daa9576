package ads.banner

import ad.init.HZBaseApi
import android.view.View
import app.ad.feed.wrapper.OnHZBannerWarpperListener

interface HZBanner : HZBaseApi {
    /**
     * Non-null here, unlike HZBannerApi, so callers need no null check.
     */
    val bannerView: View
    fun setListener(listener: OnHZBannerWarpperListener)
}

package ads.banner

import ad.init.HZBaseApi
import android.view.View

interface HZBannerApi : HZBaseApi {
    /**
     * Nullable, so callers must check before adding it to a layout.
     */
    val bannerView: View?
    fun setListener(listener: OnHZBannerListener)
}

/*
 * Banner wrapper that hands loading, view access and readiness checks to a GroMore banner adapter
 * created at construction, and wraps listeners before passing them on. After destroy the adapter
 * is null, so every call becomes a no-op or returns false or null.
 */
package ads.hz.core

import android.app.Activity
import android.view.View
import ad.gromore.GroMoreBannerAdapter
import ads.banner.HZBanner
import ads.banner.HZBannerApi
import app.ad.feed.api.banner.OnHZBannerListener
import app.ad.feed.wrapper.BannerListenerWrapper
import com.synolia.sdk.stat.AdBizStatManager

class HZBannerAd  @JvmOverloads constructor(activity: Activity,var mPlaceId: String?,hzPlaceId: String?=""): HZBannerApi {
    var mHZBannerApi: HZBanner? = GroMoreBannerAdapter(activity, mPlaceId,hzPlaceId)

    override val bannerView: View?
        get() = if (mHZBannerApi!=null) mHZBannerApi!!.bannerView else null

    override val isLoaded: Boolean
        get() = if(mHZBannerApi!=null)mHZBannerApi!!.isReady2 else false

    override  fun destroy() {
        mHZBannerApi?.destroy()
        mHZBannerApi = null
        mPlaceId = null
    }

    /**
     * The load start time is recorded for stats only while an adapter still exists, that is,
     * before destroy.
     */
    override fun load() {
        mHZBannerApi?.run {
            load()
            AdBizStatManager.instance.loadBannerTime = System.currentTimeMillis()
        }

    }

    override val isVaild: Boolean
        get() = if(mHZBannerApi!=null)mHZBannerApi!!.isAlive else false

    override  fun setListener(listener: OnHZBannerListener) {
        mHZBannerApi?.setListener(BannerListenerWrapper(listener))
    }
}

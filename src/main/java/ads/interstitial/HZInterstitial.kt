package ads.interstitial

import ad.init.HZBaseApi
import android.app.Activity
import app.ad.feed.wrapper.OnHZInterstitialWarpperListener

/**
 * Same shape as HZInterstitialApi, except setListener takes OnHZInterstitialWarpperListener.
 */
interface HZInterstitial : HZBaseApi {
    fun setListener(listener: OnHZInterstitialWarpperListener)
    fun show()
    fun show(hzPlaceId: String)
    fun show(activity: Activity)
    fun show(activity: Activity, hzPlaceId: String)
}

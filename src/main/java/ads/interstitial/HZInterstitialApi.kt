/*
 * Mirrors HZInterstitial's show overloads, but extends HZBaseApi and takes a listener type from
 * another package.
 */
package ads.interstitial

import ad.init.HZBaseApi
import android.app.Activity
import com.synolia.sdk.api.interstitial.OnHZInterstitialListener

interface HZInterstitialApi : HZBaseApi {
    fun setListener(listener: OnHZInterstitialListener)
    fun show()
    fun show(hzPlaceId: String)
    fun show(activity: Activity)
    fun show(activity: Activity, hzPlaceId: String)
}

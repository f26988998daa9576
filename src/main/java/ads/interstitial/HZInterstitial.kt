/*
 * Interstitial ad contract with a listener setter and four show overloads combining an optional
 * activity and place id.
 */
package ads.interstitial

import ad.init.BaseApi
import android.app.Activity
import app.ad.feed.wrapper.InterstitialListenerWrapper

interface HZInterstitial : BaseApi {
    fun setListener(listener: InterstitialListenerWrapper)
    fun show()
    fun show(hzPlaceId: String)
    fun show(activity: Activity)
    fun show(activity: Activity, hzPlaceId: String)
}

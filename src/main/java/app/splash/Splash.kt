/*
 * Extends BaseApi with a SplashAdListener and shows into a ViewGroup, optionally with a placeId
 * and an Activity.
 */
package app.splash

import android.app.Activity
import android.view.ViewGroup
import ad.init.BaseApi
import app.ad.feed.wrapper.SplashAdListener

interface Splash : BaseApi {
    fun setListener(splashListener: SplashAdListener)

    // Optional hook; the default implementation does nothing
    fun setNetworkRequestInfo(appId: String, hzId: String) {}
    /**
     * Implementers must supply this, because unlike setNetworkRequestInfo it has no default body.
     */
    fun setLocalExtra(localMap: Map<String, Any>)

    fun show(viewGroup: ViewGroup)
    fun show(viewGroup: ViewGroup, placeId: String)
    fun show(activity: Activity, container: ViewGroup, placeId: String)
}

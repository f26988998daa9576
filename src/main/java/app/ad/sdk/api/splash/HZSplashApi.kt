package app.ad.sdk.api.splash

import ad.init.HZBaseApi
import android.app.Activity
import android.view.ViewGroup
import app.sdk.splash.ad.listener.OnHZSplashListener

interface HZSplashApi : HZBaseApi {
    fun setListener(listener: OnHZSplashListener)
    fun setLocalExtra(localMap: Map<String, Any>)
    fun show(viewGroup: ViewGroup)
    fun show(viewGroup: ViewGroup, hzPlaceId: String)
    fun show(activity: Activity, viewGroup: ViewGroup, hzPlaceId: String)
}

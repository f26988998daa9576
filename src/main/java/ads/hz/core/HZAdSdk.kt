/*
 * Startup entry point that sets up GroMore with the app id and key, then the feed SdkManager.
 */
package ads.hz.core

import android.app.Application
import ad.gromore.GMAdManagerHolder
import app.ad.feed.SdkManager

object HZAdSdk {
    fun init(application: Application, appid: String, appkey: String) {
        GMAdManagerHolder.init(application, appid, appkey)
        SdkManager.getInstance().init(application)
    }
}

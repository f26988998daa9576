/*
 * Contract for starting an ad setup with application, app id and key.
 */
package ad.init

import android.app.Application

interface AdInitializer {
    fun init(application: Application,appid: String, appkey: String)
}

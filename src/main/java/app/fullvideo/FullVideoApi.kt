/*
 * Same show overloads as FullVideo, but its listener is an OnHZFullVideoListener instead of an
 * AdCallback.
 */
package app.fullvideo

import android.app.Activity
import ad.init.BaseApi
import com.synolia.sdk.api.full.OnHZFullVideoListener

interface FullVideoApi : BaseApi {

    fun setListener(listener: OnHZFullVideoListener)

    fun show(activity:Activity,placeId:String)

    fun show()

    fun show(placeId: String)

    fun show(activity: Activity)
}

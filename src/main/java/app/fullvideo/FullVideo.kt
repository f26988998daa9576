/*
 * Extends BaseApi with an AdCallback listener setter and four show overloads that differ in
 * activity and placeId.
 */
package app.fullvideo

import android.app.Activity
import ad.init.BaseApi
import app.ad.feed.wrapper.AdCallback

interface FullVideo : BaseApi {
    fun setListener(listener: AdCallback)

    fun show(activity: Activity, placeId: String)

    fun show();
    fun show(activity: Activity);
    fun show(placeId: String);
}

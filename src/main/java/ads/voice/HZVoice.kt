/*
 * Voice ad contract whose show overloads take an optional Context and place id.
 */
package ads.voice

import ad.init.HZBaseApi
import android.content.Context

interface HZVoice : HZBaseApi {
    fun setListener(listener: OnHzVoiceAdListener)
    fun show()
    fun show(context: Context)
    fun show(hzPlaceId: String)
    fun show(context: Context, hzPlaceId: String)
}

/*
 * Resolves the device's city and area code from two IP lookup services and caches the result in
 * preferences under LOCATION_KEY. The day of the year of the last accepted result is kept under
 * location_time. location() loads the cached JSON first, then refetches on a background task when
 * nothing is cached, an update is forced, or the stored day differs from today. The second service
 * is queried only when the first gives no city or code. getCurrentCity, isCity and cityCode read
 * only the in-memory mLocationBean, so they see whatever the last load or completed fetch left
 * there.
 */
package app.location

import android.text.TextUtils
import com.hz.lib.xutil.common.StringUtils
import com.hz.lib.xutil.net.GsonUtils
import com.yw.core.task.TaskManager
import com.yw.core.SdkInitializer
import com.hz.sdk.core.R
import com.velraria.core.utils.LogUtil
import com.velraria.core.utils.PrefsStore
import com.synolia.risk.sdk.entity.LocationData
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar
import java.util.Date

class LocationProvider {

    /**
     * Set from the cache synchronously in location(), then replaced from the background task once
     * a valid lookup result arrives.
     */
    private var mLocationBean: LocationData? = null
    /**
     * Extra code that isCity matches along with the caller's list.
     */
    private var outCity: String? = null

    fun getLocation() {
        location(false)
    }

    fun getCurrentCity() : String {
        if (mLocationBean == null) return ""
        // Joins city and code with two spaces, and returns "" while nothing is loaded.
        return mLocationBean!!.city + "  " + mLocationBean!!.cityCode
    }

    fun location(isUpdate: Boolean) {
        // The cache is read before the task starts, so an earlier result is usable at once even if
        // the refetch later fails.
        val location = PrefsStore.getDefaultInstance().getString("LOCATION_KEY", "")
        if (!StringUtils.isEmpty(location))
            mLocationBean = GsonUtils.fromJson(location, LocationData::class.java)

        TaskManager.instance.executeBizSingleTask {
            try {
                // Only the day of the year is compared, so a value saved on day 45 still counts as
                // current on day 45 of a later year and skips the refetch.
                if (mLocationBean == null || isUpdate || checkDayDiff()) {
                    LogUtil.d("risk_sdk", "网络获取地理位置")
                    val netLocation: LocationData? = getNetLocation()
                    // If both sources fail validation, mLocationBean keeps its cached value and
                    // location_time is not written, so the next call tries again.
                    if (!isCheckBean(netLocation)) { // ✅ 先检查 netLocation 是否有效
                        getAMapLocation().also {
                            if (isCheckBean(it)) {
                                mLocationBean = it
                                initDay()
                            }
                        }
                    } else {
                        mLocationBean = netLocation
                        initDay()
                    }
                }
            } catch (e: Exception) {
                // Any exception from the lookups is only logged, and the current state is kept.
                LogUtil.d("risk_sdk", e.message)
            }
        }
    }

    private fun getNetLocation(): LocationData? {
        val sb = StringBuilder()
        try {
            val url = URL(ipLookupBaseUrl + "/ipJson.jsp?json=true")
            val urlConnection: HttpURLConnection = url.openConnection() as HttpURLConnection
            // Two-second limits bound how long the single background task can block on this
            // source.
            urlConnection.readTimeout = 2000
            urlConnection.connectTimeout = 2000
            urlConnection.requestMethod = "GET"
            urlConnection.setRequestProperty("Charset", "GBK")
            try {
                // This service's body is decoded as GBK, while the second source uses the platform
                // default charset.
                val inputStreamReader = InputStreamReader(urlConnection.inputStream, "GBK")
                BufferedReader(inputStreamReader).use { reader ->
                    var str: String? = null
                    while (reader.readLine().also { str = it } != null) {
                        sb.append(str)
                    }
                }
            } finally {
                urlConnection.disconnect()
            }
            val result = sb.toString()
            return if (!StringUtils.isEmpty(result)) {
                // The raw body is cached before parsing and validation, so the next location()
                // call loads whatever this source returned.
                PrefsStore.getDefaultInstance().putString8("LOCATION_KEY", result)
                GsonUtils.fromJson(result, LocationData::class.java)
            } else
                null
        } catch (e: Exception) {
            // request or parse failure: no location from this source
        }
        return null
    }

    private fun isCheckBean(bean: LocationData?): Boolean {
        // A result counts only when both city and cityCode are non-empty.
        return bean != null && !StringUtils.isEmpty(bean.city) && !StringUtils.isEmpty(bean.cityCode)
    }


    private fun checkDayDiff(): Boolean {
        // Defaults to 0, which never equals a DAY_OF_YEAR value (1 to 366), so a first run always
        // fetches.
        val saveDay = PrefsStore.getDefaultInstance().getInt("location_time", 0)
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        val currentDay = calendar.get(Calendar.DAY_OF_YEAR)
        LogUtil.d("risk_sdk", "saveDay: $saveDay  currentDay: $currentDay")
        return saveDay != currentDay
    }

    private fun getAMapLocation(): LocationData? {
        val sb = StringBuilder()
        try {
            val url = URL(ipLookupBaseUrl + "/v3/ip?key=YOUR_AMAP_KEY&")
            val urlConnection: HttpURLConnection = url.openConnection() as HttpURLConnection
            urlConnection.readTimeout = 2000
            urlConnection.connectTimeout = 2000
            urlConnection.requestMethod = "GET"
            urlConnection.setRequestProperty("Content-Type", "text/plain; charset=utf-8")
            try {
                val inputStreamReader = InputStreamReader(urlConnection.inputStream)
                BufferedReader(inputStreamReader).use { reader ->
                    var str: String? = null
                    while (reader.readLine().also { str = it } != null) {
                        sb.append(str)
                    }
                }
            } finally {
                urlConnection.disconnect()
            }
            val result = sb.toString()
            if (!StringUtils.isEmpty(result)) {
                // getString throws when "city" or "adcode" is absent, and the catch below then
                // turns that into null.
                val jsonObject = JSONObject(result)
                val city = jsonObject.getString("city")
                val cityCode = jsonObject.getString("adcode")
                // One non-empty field is enough to build and cache the bean here, but location()
                // still rejects it through isCheckBean unless both are set.
                return if (!StringUtils.isEmpty(city) || !StringUtils.isEmpty(cityCode)) {
                    val bean = LocationData()
                    bean.city = city
                    bean.cityCode = cityCode
                    PrefsStore.getDefaultInstance()
                        .putString8("LOCATION_KEY", GsonUtils.toJson(bean))
                    bean
                } else {
                    null
                }
            } else {
                return null
            }
        } catch (e: Exception) {
            // request or parse failure: no location from this source
        }
        return null
    }

    private fun initDay() {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // Written only after a result passes isCheckBean, marking today as refreshed for
        // checkDayDiff.
        PrefsStore.getDefaultInstance().putInt("location_time", calendar.get(Calendar.DAY_OF_YEAR))
    }

    fun setOutCity(city: String?) {
        this.outCity = city
    }


    /**
     * Returns true only when the loaded cityCode exactly equals an entry of cityCodes or outCity,
     * and false when nothing is loaded or the code is empty.
     */
    fun isCity(cityCodes: MutableList<String>): Boolean {
        // outCity is matched along with the caller's codes; the caller's list is left unchanged.
        val codes = if (!TextUtils.isEmpty(this.outCity)) cityCodes + this.outCity!! else cityCodes
        if (mLocationBean == null) return false
        var cityCode: String? = null
        if (!StringUtils.isEmpty(mLocationBean!!.cityCode))
            cityCode = mLocationBean!!.cityCode
        LogUtil.d("risk_sdk", "city   " + mLocationBean!!.city + "  " + mLocationBean!!.cityCode)
        if (StringUtils.isEmpty(cityCode)) return false
        for (item in codes) {
            if (item == cityCode) {
                return true
            }
        }
        return false
    }


    // The code of the city last located, "" before any lookup succeeded.
    val cityCode: String
        get() = mLocationBean?.cityCode ?: ""

    companion object {
        /**
         * Single shared instance, so all callers see the same location state.
         */
        val instance = LocationProvider()

        // Base URL of the IP-to-city lookup services (setting res string ip_lookup_base_url: a
        // stand-in on this machine)
        @JvmStatic
        var ipLookupBaseUrl: String = ""
            get() = if (field.isEmpty()) SdkInitializer.getContext().getString(R.string.ip_lookup_base_url) else field
    }


}

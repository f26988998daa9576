/*
 * Reads device facts from Build and the system configuration, and queries LocationManager for a
 * cached position and provider state. Each property is a stateless getter, read again on every
 * access. getLastKnownLocation checks permissions, picks the best enabled provider, briefly
 * registers a no-op listener and returns the cached fix, always unregistering in a finally block.
 */
package com.velraria.core.utils

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.hz.sdk.core.StringDecoder

object DeviceUtils {
    var location: Location? = null

    /**
     * 获取手机的品牌
     *
     * @return 手机的品牌
     */
    val brand: String
        get() = Build.BRAND

    /**
     * 获取手机的型号
     *
     * @return 手机的型号
     */
    val model: String
        get() {
            var model = Build.MODEL
            // Characters at or below ' ' are trimmed from both ends, then every match of the
            // decoded pattern is removed; a null model becomes an empty string.
            model = model?.trim { it <= ' ' }?.replace(StringDecoder.decode("", "").toRegex(), "") ?: ""
            return model
        }

    /**
     * 获取手机SDK版本号
     *
     * @return 手机SDK版本号
     */
    val sDKVersionName: String
        get() = Build.VERSION.RELEASE

    /**
     * Numeric API level, unlike sDKVersionName, which is the release string.
     */
    val sDKVersionCode: Int
        get() = Build.VERSION.SDK_INT

    /**
     * 获取手机厂商
     *
     * @return 手机厂商
     */
    @JvmStatic
    val manufacturer: String?
        get() = Build.MANUFACTURER

    @JvmStatic
    val aBIs: Array<String>
        get() {
            var abis: Array<String>
            // From API 21, SUPPORTED_ABIS lists every ABI in preference order; older devices
            // expose only CPU_ABI plus an optional CPU_ABI2, which is added only when non-empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                abis = Build.SUPPORTED_ABIS
            } else {
                val cpuAbi2 = Build.CPU_ABI2
                if (!TextUtils.isEmpty(cpuAbi2)) {
                    abis = arrayOf(Build.CPU_ABI, cpuAbi2)
                } else {
                    abis = arrayOf(Build.CPU_ABI)
                }
            }
            return abis
        }

    /**
     * get Device is tablet
     *
     * @return false:phone   true:tablet
     */
    val isTablet: Boolean
        get() {
            // The mask keeps only the size bits, so both LARGE and XLARGE layouts count as
            // tablets; system resources are used, so no Context is needed.
            val result =
                (Resources.getSystem().configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
                        >= Configuration.SCREENLAYOUT_SIZE_LARGE)
            return result
        }

    @JvmStatic
    @SuppressWarnings("ResourceType")
    fun getLastKnownLocation(context: Context): Location? {
        try {
            // Returns null only when both permissions are denied; either one granted is enough to
            // go on.
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(
                    context,
                    StringDecoder.decode("", "")
                ) &&
                PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(
                    context, StringDecoder.decode("", "")
                )
            ) {
                return null
            }
            val service = context.applicationContext.getSystemService(
                StringDecoder.decode("", "")
            )
            // This exception is caught by the outer catch, so the caller still receives null.
            if (service == null) {
                throw NullPointerException(StringDecoder.decode("", ""))
            }
            val locationManager = service as LocationManager
            val criteria = Criteria()
            /*定位精度*/
            criteria.accuracy = Criteria.ACCURACY_COARSE
            /*是否要求海拔*/
            criteria.isAltitudeRequired = false
            /*是否要求方向*/
            criteria.isBearingRequired = false
            /*是否允许付费*/
            criteria.isCostAllowed = true
            /*电量要求*/
            criteria.powerRequirement = Criteria.POWER_LOW
            //getting the name of the best provider
            val provider = locationManager.getBestProvider(criteria, true)
            // requestLocationUpdates without a Looper argument needs one on the calling thread, so
            // it is prepared here for background callers.
            if (Looper.myLooper() == null) {
                Looper.prepare()
            }
            // With enabledOnly set to true, getBestProvider returns null when no enabled provider
            // fits the criteria.
            if (provider == null) {
                return null
            }
            val listener = object : LocationListener {
                override fun onLocationChanged(location: Location) {}
                override fun onStatusChanged(s: String?, i: Int, bundle: Bundle?) {}
                override fun onProviderEnabled(s: String) {}
                override fun onProviderDisabled(s: String) {}
            }
            // Asks for updates at most every 100000 ms and 500 m; the listener is removed right
            // after the read.
            locationManager.requestLocationUpdates(
                provider,
                100000,
                500f,
                listener)
            try {
                return locationManager.getLastKnownLocation(provider)
            } finally {
                locationManager.removeUpdates(listener)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 查询定位提供者是否开启
     */
    fun getGpsStatus(ctx: Context): Boolean {
        // A null service becomes a NullPointerException, which nothing catches here, unlike in
        // getLastKnownLocation.
        val locationManager =
            ctx.getSystemService(StringDecoder.decode("", "")) as LocationManager?
                ?: throw NullPointerException(StringDecoder.decode("", ""))
        return locationManager.isProviderEnabled(
            StringDecoder.decode("", "")
        )
    }
}

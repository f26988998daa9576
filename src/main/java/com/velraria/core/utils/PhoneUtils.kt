/*
 * Reads telephony and hardware identifiers (serial, IMSI, IMEI, MEID, SIM operator data and phone
 * type) through a holder that cannot be instantiated, so every helper is reached through its
 * companion object. Calls go through getTelephonyManager. Several lookups first check a permission
 * with ContextCompat. On a missing permission, on API level Q or higher, or on a caught failure,
 * they return an empty string instead of throwing. Dual-SIM values come through reflection:
 * getImsiList calls a per-slot method, and getImeiOrMeid chooses between two slot values with
 * getMinOne. No state is kept between calls.
 */
package com.velraria.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.hz.sdk.core.StringDecoder
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * The private constructor plus the throwing init block means even a reflective instantiation
 * fails, so only the companion members are usable.
 */
class PhoneUtils private constructor() {
    init {
        throw UnsupportedOperationException(StringDecoder.decode("", ""))
    }

    companion object {
        private fun getTelephonyManager(context: Context): TelephonyManager {
            // The result is cast directly, so a service that is not a TelephonyManager ends in a
            // ClassCastException.
            return context.getSystemService(StringDecoder.decode("", "")) as TelephonyManager
        }

        /**
         * On Q and above, a SecurityException from Build.getSerial is caught and turned into an
         * empty string. On O through P, getSerial is called without a catch. Below O, the static
         * Build.SERIAL field is read instead.
         */
        @get:SuppressLint("HardwareIds")
        val serial: String
            get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    Build.getSerial()
                } catch (e: SecurityException) {
                    e.printStackTrace()
                    ""
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Build.getSerial()
            } else {
                Build.SERIAL
            }

        /**
         * 获取 SIM 卡的 IMSI 号
         */
        @SuppressLint("HardwareIds")
        fun getIMSI(context: Context): String {
            return try {
                // There is no permission pre-check here, so a denied read surfaces as the caught
                // SecurityException, and a null subscriber ID also maps to an empty string.
                getTelephonyManager(context).subscriberId ?: ""
            } catch (e: SecurityException) {
                e.printStackTrace()
                ""
            }
        }

        fun getSimOperatorName(context: Context): String {
            return getTelephonyManager(context).simOperatorName
        }

        fun getSimCountryIso(context: Context): String {
            return try {
                // An empty string is returned both when the permission is not granted and when any
                // Exception is thrown while reading the country code.
                if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("", "")) != PackageManager.PERMISSION_GRANTED) {
                    ""
                } else getTelephonyManager(context).simCountryIso
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        fun getSimSerialNumber(context: Context): String {
            return try {
                if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("", "")) != PackageManager.PERMISSION_GRANTED) {
                    ""
                } else getTelephonyManager(context).simSerialNumber ?: ""
            } catch (e: Throwable) {
                e.printStackTrace()
                ""
            }
        }

        fun getImsi1(context: Context): String {
            // Both slot helpers return empty unless SimChecker.getIsRealSwapImsi is true. After
            // that, the slot index selects from getImsiList. For example, a list of ["A"] makes
            // getImsi1 return "A" and getImsi2 return "".
            if (!SimChecker.getIsRealSwapImsi(context)) return ""
            val imsis = getImsiList(context)
            if (imsis.size > 0) return imsis[0]
            return ""
        }

        fun getImsi2(context: Context): String {
            if (!SimChecker.getIsRealSwapImsi(context)) return ""
            val imsis = getImsiList(context)
            return if (imsis.size > 1) imsis[1] else ""
        }

        /**
         * 获取 MEID 号
         */
        fun getMEID(context: Context): String? {
            return getImeiOrMeid(context, false)
        }

        /**
         * 获取 IMEI 号
         */
        fun getIMEI(context: Context): String? {
            return getImeiOrMeid(context, true)
        }

        fun getPhoneType(context: Context): Int {
            return getTelephonyManager(context).phoneType
        }

        fun isPhone(context: Context): Boolean {
            // Any radio type other than PHONE_TYPE_NONE counts as a phone.
            return getTelephonyManager(context).phoneType != TelephonyManager.PHONE_TYPE_NONE
        }

        fun isSimCardReady(context: Context): Boolean {
            // Only SIM_STATE_READY yields true, so absent, locked or unknown SIM states all give
            // false.
            return getTelephonyManager(context).simState == TelephonyManager.SIM_STATE_READY
        }

        /**
         * 按 SIM 卡运营商代码返回分类，未匹配时返回 0
         */
        fun getSimOperatorByMnc(context: Context): Int {
            // The operator code string is matched against three groups of decoded codes, which map
            // to 1, 2 or 3. A null value or no match gives 0.
            val operator = getTelephonyManager(context).simOperator
            if (operator == null) {
                return 0
            }
            when (operator) {
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") -> return 1
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") -> return 2
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") -> return 3
            }
            return 0
        }

        @SuppressLint("HardwareIds")
        fun getDeviceId(context: Context): String {
            // The permission check and the Q cutoff both return empty before the TelephonyManager
            // is touched.
            if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("", "")) != PackageManager.PERMISSION_GRANTED) {
                return ""
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return ""
            }
            val tm = getTelephonyManager(context)
            val deviceId = tm.deviceId
            // Sources are tried in order (deviceId, then imei and meid on O and above), and the
            // first non-empty value wins.
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val imei = tm.imei
                if (!TextUtils.isEmpty(imei)) {
                    return imei
                }
                val meid = tm.meid
                if (!TextUtils.isEmpty(meid)) {
                    return meid
                }
            }
            return ""
        }

        /**
         * 获取 IMSI
         */
        @SuppressLint("HardwareIds")
        fun getImsiList(context: Context): List<String> {
            val results: MutableList<String> = ArrayList()
            // Without the permission, the new empty list is returned unchanged.
            return if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("", "")) != PackageManager.PERMISSION_GRANTED) {
                results
            } else try {
                val telephonyManager =
                    context.getSystemService(StringDecoder.decode("", "")) as TelephonyManager
                // The default subscriber ID is added first, so it always sits at index 0 when
                // present.
                if (null != telephonyManager.subscriberId) {
                    val imsi_1 = telephonyManager.subscriberId
                    results.add(imsi_1)
                }
                val parameterTypes = arrayOf<Class<*>>(Int::class.java)
                try {
                    // The hidden method is looked up by a decoded name with a single int
                    // parameter. If the lookup or the call throws, the catch block tries a second
                    // decoded name. If that also throws, the outer catch returns whatever has been
                    // collected so far.
                    val method = telephonyManager.javaClass
                        .getDeclaredMethod(StringDecoder.decode("", ""), *parameterTypes)
                    method.isAccessible = true
                    getImsis(method, telephonyManager, results)
                } catch (e: Exception) {
                    val method = telephonyManager.javaClass
                        .getDeclaredMethod(StringDecoder.decode("", ""), *parameterTypes)
                    method.isAccessible = true
                    getImsis(method, telephonyManager, results)
                }
            } catch (e: Exception) {
                results
            }
        }

        // 依次以 1 到 3 调用该方法，收集不重复的非空结果
        @Throws(Exception::class)
        private fun getImsis(method: Method, tm: TelephonyManager, list: List<String>): List<String> {
            // A copy of the input is extended and returned, and the passed-in list itself is left
            // as it is.
            val results = ArrayList(list)
            // Slots 1 to 3 are each invoked once. For example, starting from ["A"] with returns
            // "A", "B" and "" gives ["A", "B"], because duplicates and empty values are skipped.
            for (i in 1..3) {
                val imsi_i = method.invoke(tm, i) as String
                if (!TextUtils.isEmpty(imsi_i) && !results.contains(imsi_i)) {
                    results.add(imsi_i)
                }
            }
            return results
        }

        /**
         * 获取 IMEI 号或 MEID 号
         */
        @SuppressLint("HardwareIds")
        fun getImeiOrMeid(context: Context, isIMEI: Boolean): String? {
            // Without the permission, or on Q and above, the result is an empty string before any
            // identifier is read.
            if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("", "")) != PackageManager.PERMISSION_GRANTED) {
                return ""
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                return ""

            val tm: TelephonyManager = getTelephonyManager(context)
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (isIMEI) {
                    // On O and above, slots 0 and 1 are read directly, and getMinOne picks one of
                    // the two values.
                    getMinOne(tm.getImei(0), tm.getImei(1))
                } else {
                    getMinOne(tm.getMeid(0), tm.getMeid(1))
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                var imei = ""
                // On Lollipop up to below O, a system property chosen by isIMEI is tried first. If
                // it splits into exactly two parts, getMinOne picks one; otherwise the first part
                // is returned.
                val property: String = if (isIMEI) {
                    getSystemPropertyByReflect(StringDecoder.decode("", ""))
                } else {
                    getSystemPropertyByReflect(StringDecoder.decode("", ""))
                }
                if (!TextUtils.isEmpty(property)) {
                    val ids = property.split(StringDecoder.decode("", "")).toTypedArray()
                    return if (ids.size == 2) getMinOne(ids[0], ids[1]) else ids[0]
                }

                var deviceId_1: String? = tm.deviceId
                try {
                    // If the property is empty, the default deviceId is paired with a reflective
                    // per-slot call, passing 1 for IMEI and 2 for MEID. Reflection failures leave
                    // imei as "".
                    imei = tm.javaClass.getMethod(StringDecoder.decode("", ""), Int::class.javaPrimitiveType)
                        .invoke(tm, if (isIMEI) 1 else 2) as String
                } catch (e: NoSuchMethodException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                }
                if (isIMEI) {
                    // In the IMEI case, values shorter than 15 characters are blanked so that
                    // getMinOne ignores them.
                    if (deviceId_1 != null && deviceId_1.length < 15) {
                        deviceId_1 = ""
                    }
                    if (imei.length < 15) {
                        imei = ""
                    }
                } else {
                    if (deviceId_1 != null && deviceId_1.length == 14) {
                        deviceId_1 = ""
                    }
                    if (imei.length == 14) {
                        imei = ""
                    }
                }
                getMinOne(deviceId_1, imei)
            } else {
                val deviceId = tm.deviceId
                // Below Lollipop, only the single deviceId is used. It counts as an IMEI when it
                // is at least 15 characters long and as an MEID when it is exactly 14; anything
                // else gives "".
                if (isIMEI) {
                    if (null != deviceId && deviceId.length >= 15) {
                        return deviceId
                    }
                } else {
                    if (null != deviceId && deviceId.length == 14) {
                        return deviceId
                    }
                }
                return ""
            }
        }

        /**
         * If both values are empty, the result is "". If one is empty, the other is returned. If
         * both are present, the lexicographically smaller one is returned, so "861" and "355" give
         * "355" in either argument order.
         */
        private fun getMinOne(deviceId: String?, imei: String?): String? {
            val deviceIdEmpty = TextUtils.isEmpty(deviceId)
            val imeiEmpty = TextUtils.isEmpty(imei)
            return if (deviceIdEmpty && imeiEmpty) {
                ""
            } else if (!deviceIdEmpty && !imeiEmpty) {
                if (deviceId!!.compareTo(imei!!) > 0) imei else deviceId
            } else if (deviceIdEmpty) {
                imei
            } else deviceId
        }

        /**
         * 通过反射读取属性值，失败时返回空字符串
         */
        private fun getSystemPropertyByReflect(key: String): String {
            return try {
                // A class is loaded by decoded name, and its method taking two String parameters
                // is invoked with the key and "" as arguments. Passing c as the receiver only
                // works for a static method. Any exception, including a missing class or a failed
                // cast, yields "".
                val c = Class.forName(StringDecoder.decode("", ""))
                val m = c.getMethod(StringDecoder.decode("", ""), String::class.java, String::class.java)
                m.invoke(c, key, "") as String
            } catch (e: Exception) {
                ""
            }
        }
    }
}

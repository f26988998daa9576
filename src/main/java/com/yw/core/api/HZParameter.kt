/*
 * Collects device, screen, network, SIM and app details behind one Kotlin object, mostly by
 * handing each call to a utility helper. It also holds a few SDK settings: app key, channel, media
 * id, invite code, CPL mark and token. initParameterInfo reads a JSON config asset to fill the
 * channel, when SdkInitializer has none, and the app key, which it then saves to preferences.
 * Several values are cached in private fields: the first non-empty lookup is kept, and later reads
 * return it without looking again. Telephony identifiers return an empty string until
 * SdkInitializer reports it is initialized and a network is available.
 */
package com.yw.core.api

import android.content.Context
import android.text.TextUtils
import com.hz.sdk.core.StringDecoder
import com.yw.core.SdkInitializer
import com.yw.core.channel.DeviceIdProvider
import com.velraria.core.utils.AssetsUtils
import com.velraria.core.utils.BarUtils
import com.velraria.core.utils.DeviceIds
import com.velraria.core.utils.DeviceUtils
import com.velraria.core.utils.AppUtils
import com.velraria.core.utils.FileUtils
import com.velraria.core.utils.HashUtils
import com.velraria.core.utils.ImeiUtils
import com.velraria.core.utils.LanguageUtils
import com.velraria.core.utils.LogUtils
import com.velraria.core.utils.NetworkUtils
import com.velraria.core.utils.PhoneUtils
import com.velraria.core.utils.RomUtils
import com.velraria.core.utils.ScreenUtils
import com.velraria.core.utils.SharedPrefsHelper
import org.json.JSONObject
import java.io.File
import java.util.Locale

object HZParameter {

    @JvmField
    val TAG: String = StringDecoder.decode("", "")
    /**
     * setFileToken picks this name in debug builds and the next one in release builds, so the two
     * build types write different files.
     */
    private val DATA_TOKEN_FILE_PATH: String = StringDecoder.decode("", "")
    private val DATA_TOKEN_FILE_PATH_RELEASE: String = StringDecoder.decode("", "")
    /**
     * Stays null until initParameterInfo reads a key from the asset or the appKey getter loads one
     * from preferences.
     */
    private var mAppKey: String? = null
    /**
     * These four caches use empty to mean not yet resolved. While a field is empty, its getter
     * repeats the lookup on every read.
     */
    private var mChannelId: String = ""
    private var mInviteCode: String = ""
    private var mMediaId: String = ""
    private var mCplMark: String = ""
    /**
     * Assigning this field directly skips the preferences write and the timestamp that the token
     * setter and setTokenInSp record.
     */
    var mToken: String = ""

    @JvmStatic
    fun initParameterInfo() {
        // Every failure is thrown as a Throwable and caught below, then only logged. This includes
        // an empty asset, a missing channel, a missing key, or a JSONException from malformed
        // JSON. The caller never sees an error, and mAppKey may remain null.
        try {
            val config = AssetsUtils.getDataFromAsset(SdkInitializer.getContext(), StringDecoder.decode("", ""))
            if (TextUtils.isEmpty(config)) {
                throw Throwable(StringDecoder.decode("", ""))
            }
            val jsonObject = JSONObject(config)
            // The channel is resolved only when SdkInitializer has none. A channel that is already
            // set is kept, and the asset's channel is ignored.
            if (TextUtils.isEmpty(SdkInitializer.getChannel())) {
                // the manifest value wins, the asset config is the fallback
                val metaChannel = AppUtils.readProperty(SdkInitializer.getContext(), StringDecoder.decode("", ""))
                val channel = if (TextUtils.isEmpty(metaChannel)) jsonObject.optString(StringDecoder.decode("", ""), "") else metaChannel
                if (TextUtils.isEmpty(channel)) {
                    // Throwing here aborts before the app key is read, so a config without any
                    // channel also leaves mAppKey unchanged.
                    throw Throwable(StringDecoder.decode("", ""))
                }
                SdkInitializer.setChannel(channel)
            }
            mAppKey = jsonObject.optString(StringDecoder.decode("", ""), "")
            if (TextUtils.isEmpty(mAppKey)) {
                throw Throwable(StringDecoder.decode("", ""))
            }
            // Saving the key lets the appKey getter recover it in a later process, when this
            // method has not run.
            SharedPrefsHelper.getPrefs(StringDecoder.decode("", "")).putString(StringDecoder.decode("", ""), mAppKey)
        } catch (e: Throwable) {
            LogUtils.e(StringDecoder.decode("", ""), e)
        }
    }

    @JvmStatic
    val brand: String
        get() = DeviceUtils.brand

    @JvmStatic
    val did: String?
        get() = DeviceIds.getDid()

    @JvmStatic
    fun getBSSID(context: Context): String? {
        LogUtils.d(StringDecoder.decode("", ""), TAG + StringDecoder.decode("", ""))
        return DeviceIds.getBssid(context)
    }

    @JvmStatic
    fun getImsi1(context: Context): String {
        // Both gates return an empty string rather than null, so a caller cannot tell a blocked
        // read from an absent IMSI.
        if (!SdkInitializer.initialized) return ""
        if (!AppUtils.isNetworkAvailable(context)) return ""
        LogUtils.d(StringDecoder.decode("", ""), TAG + StringDecoder.decode("", ""))
        // TextUtils.isEmpty treats null as empty, so a null from PhoneUtils also comes back as an
        // empty string.
        return if (!TextUtils.isEmpty(PhoneUtils.getImsi1(context))) PhoneUtils.getImsi1(context) else ""
    }

    @JvmStatic
    val romName: String
        get() = RomUtils.getRomInfo().name

    @JvmStatic
    fun getCurrentLocale(context: Context): Locale {
        return LanguageUtils.getCurrentLocale(context)
    }

    @JvmStatic
    fun getAppScreenWidth(context: Context): Int {
        return ScreenUtils.getScreenWidth(context)
    }

    @JvmStatic
    val statusBarHeight: Int
        get() = BarUtils.getStatusBarHeight()

    @JvmStatic
    fun getScreenHeight(context: Context): Int {
        return ScreenUtils.getScreenHeight(context)
    }

    @JvmStatic
    fun getAppSignatureMD5(context: Context): String? {
        return AppUtils.getAppSignatureMD5(context)
    }

    @JvmStatic
    val romVersion: String?
        get() = RomUtils.getRomInfo().version

    @JvmStatic
    val romType: Int?
        get() = RomUtils.getRomInfo().type

    @JvmStatic
    val channelId: String?
        get() {
            // Lookup order: the cached value, then DeviceIdProvider, then SdkInitializer's
            // channel.
            if (!TextUtils.isEmpty(mChannelId)) {
                return mChannelId
            }
            return try {
                val channel = DeviceIdProvider.getChannel(SdkInitializer.getContext())
                if (!TextUtils.isEmpty(channel)) {
                    mChannelId = channel
                    return channel
                }
                val sdkChannel: String = SdkInitializer.getChannel()
                // Caches SdkInitializer's channel even when it is empty. An empty cache is retried
                // on the next read, so the lookup stays live until a value appears.
                mChannelId = sdkChannel
                sdkChannel
            } catch (e: Throwable) {
                // On an exception the SdkInitializer channel is returned but not cached.
                SdkInitializer.getChannel()
            }
        }

    @JvmStatic
    val model: String
        get() = DeviceUtils.model

    @JvmStatic
    fun getAppSignatureSHA1(context: Context): String {
        return AppUtils.getAppSignatureSHA1(context)
    }

    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        return ScreenUtils.getScreenWidth(context)
    }

    @JvmStatic
    val sDKVersionName: String
        get() = DeviceUtils.sDKVersionName

    @JvmStatic
    val oaid: String?
        get() {
            LogUtils.d(StringDecoder.decode("", ""), TAG + StringDecoder.decode("", ""))
            return DeviceIds.getOaid()
        }

    @JvmStatic
    val serialNo: String?
        get() {
            LogUtils.d(StringDecoder.decode("", ""), TAG + StringDecoder.decode("", ""))
            return DeviceIds.getSerialNo()
        }

    @JvmStatic
    val screenDensity: Float
        get() = ScreenUtils.getDensity()

    @JvmStatic
    val sDKVersionCode: Int
        get() = DeviceUtils.sDKVersionCode

    @JvmStatic
    fun getSSID(context: Context): String? {
        LogUtils.d(StringDecoder.decode("", ""), TAG + StringDecoder.decode("", ""))
        var ssid = DeviceIds.getSsid(context)
        // An SSID equal to this decoded sentinel is reported as empty instead.
        if (StringDecoder.decode("", "") == ssid) {
            ssid = ""
        }
        if (!TextUtils.isEmpty(ssid)) {
            // drop the surrounding delimiters
            if (ssid.startsWith(StringDecoder.decode("", ""))) {
                if (ssid.endsWith(StringDecoder.decode("", ""))) {
                    // Removes exactly one character from each end. For example, a 6-character
                    // value that has both markers becomes its 4 middle characters. A value with
                    // only one of the markers is left whole.
                    ssid = ssid.substring(1, ssid.length - 1)
                }
            }
        }
        return ssid
    }

    @JvmStatic
    fun getAndroidId(context: Context): String? {
        return DeviceIds.getAndroidId(context)
    }

    @JvmStatic
    var token: String
        get() {
            // Preferences are read only while the in-memory copy is empty. After that the cached
            // token is what every read returns.
            if (TextUtils.isEmpty(mToken)) {
                mToken = SharedPrefsHelper.getPrefs(StringDecoder.decode("", ""))
                    .getString(StringDecoder.decode("", ""), "")
            }
            return mToken
        }
        @Synchronized
        set(value) {
            // An empty value is ignored, so the token cannot be cleared through this setter. A
            // value equal to the current token returns early and leaves the timestamp unchanged.
            if (!TextUtils.isEmpty(value)) {
                if (value == mToken) return
                SharedPrefsHelper.getPrefs(StringDecoder.decode("", ""))
                    .putString(StringDecoder.decode("", ""), value)
                // This timestamp is what tokenTime reads. It is refreshed only when the token
                // actually changes.
                SharedPrefsHelper.getPrefs(StringDecoder.decode("", ""))
                    .putLong(StringDecoder.decode("", ""), System.currentTimeMillis())
                mToken = value
            }
        }

    @JvmStatic
    fun getImei1(context: Context): String {
        var imei = ""
        if (!SdkInitializer.initialized) return ""
        if (!AppUtils.isNetworkAvailable(context)) return ""
        LogUtils.d(StringDecoder.decode("", ""), TAG + StringDecoder.decode("", ""))
        // As with getImsi1, a null or empty result from ImeiUtils leaves imei as the empty string.
        if (!TextUtils.isEmpty(ImeiUtils.getImei1(context))) {
            imei = ImeiUtils.getImei1(context)
        }
        return imei
    }

    @JvmStatic
    fun getMac(context: Context): String? {
        LogUtils.d(StringDecoder.decode("", ""), TAG + StringDecoder.decode("", ""))
        return DeviceIds.getMacAddress(context)
    }

    @JvmStatic
    fun getSimCountryIso(context: Context): String? {
        LogUtils.d(StringDecoder.decode("", ""), TAG + StringDecoder.decode("", ""))
        return DeviceIds.getSimCountryIso(context)
    }

    @JvmStatic
    fun getImsi2(context: Context): String {
        if (!SdkInitializer.initialized) return ""
        if (!AppUtils.isNetworkAvailable(context)) return ""
        LogUtils.d(StringDecoder.decode("", ""), TAG + StringDecoder.decode("", ""))
        return if (!TextUtils.isEmpty(PhoneUtils.getImsi2(context))) PhoneUtils.getImsi2(context) else ""
    }

    @JvmStatic
    fun getNetworkType(context: Context): Int {
        // The when is exhaustive over the enum, so adding a constant to NetworkType stops this
        // from compiling until it is mapped. Examples: Wi-Fi gives 5, and no network gives 8.
        return when (NetworkUtils.getNetworkType(context)) {
            NetworkUtils.NetworkType.NETWORK_2G -> 1
            NetworkUtils.NetworkType.NETWORK_3G -> 2
            NetworkUtils.NetworkType.NETWORK_4G -> 3
            NetworkUtils.NetworkType.NETWORK_5G -> 4
            NetworkUtils.NetworkType.NETWORK_WIFI -> 5
            NetworkUtils.NetworkType.NETWORK_ETHERNET -> 6
            NetworkUtils.NetworkType.NETWORK_UNKNOWN -> 7
            NetworkUtils.NetworkType.NETWORK_NO -> 8
        }
    }

    @JvmStatic
    fun getIMEI(context: Context): String? {
        if (!SdkInitializer.initialized) return ""
        if (!AppUtils.isNetworkAvailable(context)) return ""
        LogUtils.d(StringDecoder.decode("", ""), TAG + StringDecoder.decode("", ""))
        // Unlike getImei1 and getImei2, this passes the PhoneUtils result through unchanged, so it
        // may be null after the gates pass.
        return PhoneUtils.getIMEI(context)
    }

    @JvmStatic
    fun getOperator(context: Context): Int? {
        return PhoneUtils.getSimOperatorByMnc(context)
    }

    @JvmStatic
    fun getAppScreenHeight(context: Context): Int {
        return ScreenUtils.getScreenHeight(context)
    }

    @JvmStatic
    fun getImei2(context: Context): String {
        var imei = ""
        if (!SdkInitializer.initialized) return ""
        if (!AppUtils.isNetworkAvailable(context)) return ""
        LogUtils.d(StringDecoder.decode("", ""), TAG + StringDecoder.decode("", ""))
        if (!TextUtils.isEmpty(ImeiUtils.getImei2(context))) {
            imei = ImeiUtils.getImei2(context)
        }
        return imei
    }

    @JvmStatic
    fun getSimSerialNumber(context: Context): String? {
        if (!SdkInitializer.initialized) return ""
        if (!AppUtils.isNetworkAvailable(context)) return ""
        LogUtils.d(StringDecoder.decode("", ""), TAG + StringDecoder.decode("", ""))
        return PhoneUtils.getSimSerialNumber(context)
    }

    fun getOriginalDeviceId(context: Context): String? {
        LogUtils.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        return DeviceIds.getOriginalDeviceId(context)
    }

    @Synchronized
    fun putIconType(iconType: String?) {
        SharedPrefsHelper.getDefaultPrefs().putString(StringDecoder.decode("", ""), iconType)
    }

    /**
     * Returns 0 when no token has ever been stored through the token setter or setTokenInSp.
     */
    val tokenTime: Long
        get() = SharedPrefsHelper.getPrefs(StringDecoder.decode("", ""))
            .getLong(StringDecoder.decode("", ""), 0L)

    var appKey: String?
        get() {
            // Falls back to preferences with a decoded default. Once a non-empty value is loaded,
            // preferences are not read again in this process.
            if (TextUtils.isEmpty(mAppKey)) {
                mAppKey = SharedPrefsHelper.getPrefs(StringDecoder.decode("", ""))
                    .getString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            return mAppKey
        }
        set(value) {
            // Writes preferences before the cache and accepts null. A null or empty value makes
            // the next read go back to preferences.
            SharedPrefsHelper.getPrefs(StringDecoder.decode("", "")).putString(StringDecoder.decode("", ""), value)
            mAppKey = value
        }

    /**
     * Returns a fixed decoded string instead of reading the installed signature the way
     * getAppSignatureSHA1 does.
     */
    val appRealSha1: String
        get() = StringDecoder.decode("", "")

    fun getCalLocation(context: Context): Map<String, Int> {
        return NetworkUtils.getCellLocation(context)
    }

    // writes the token to a file in the app's private files folder, the path depends on the build type
    @Synchronized
    fun setFileToken(token: String?) {
        // The folder comes from the SDK context, and the file name is chosen on each call from the
        // app's debug flag. Write failures are only printed, and the file is not read back
        // anywhere in this object.
        try {
            FileUtils.writeFileFromString(
                File(
                    SdkInitializer.getContext().filesDir,
                    if (AppUtils.isAppDebug(SdkInitializer.getContext())) DATA_TOKEN_FILE_PATH else DATA_TOKEN_FILE_PATH_RELEASE
                ),
                token
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val iconType: String
        @Synchronized get() = SharedPrefsHelper.getDefaultPrefs().getString(StringDecoder.decode("", ""), "")

    val deviceIdType: String?
        get() = DeviceIds.getDeviceIdType()

    val mediaId: String
        get() {
            // An empty id is never cached, so DeviceIdProvider is asked again on each read until
            // it returns something.
            if (!TextUtils.isEmpty(mMediaId)) {
                return mMediaId
            }
            try {
                val id = DeviceIdProvider.getMediaId(SdkInitializer.getContext())
                if (!TextUtils.isEmpty(id)) {
                    mMediaId = id
                    return id
                }
            } catch (e: Throwable) {
                // On an exception the cached value is returned, and while nothing is cached that
                // is the empty string.
                return mMediaId
            }
            return mMediaId
        }

    var memberId: String?
        get() = SdkInitializer.getUserId()
        set(value) {
            SdkInitializer.setUserId(value)
        }

    val fileDeviceId: String?
        get() = DeviceIds.getFileDeviceId()

    fun getAppVersionName(context: Context): String {
        return AppUtils.getAppVersionName(context)
    }

    fun getApkFileMD5(context: Context): String? {
        // Hashes the installed APK file at the path AppUtils reports. The hash is recomputed on
        // every call because nothing is cached here.
        return HashUtils.getFileMD5(AppUtils.getApkPath(context))
    }

    /**
     * Has the same effect as the token setter, and both take the object's lock. Empty and
     * unchanged tokens are ignored, and a real change also refreshes the tokenTime timestamp.
     */
    @Synchronized
    fun setTokenInSp(token: String) {
        if (!TextUtils.isEmpty(token)) {
            if (token == mToken) return
            SharedPrefsHelper.getPrefs(StringDecoder.decode("", ""))
                .putString(StringDecoder.decode("", ""), token)
            SharedPrefsHelper.getPrefs(StringDecoder.decode("", ""))
                .putLong(StringDecoder.decode("", ""), System.currentTimeMillis())
            mToken = token
        }
    }

    val platformType: String?
        get() = DeviceIds.getPlatformType()

    fun getAppVersionCode(context: Context): Int {
        return AppUtils.getAppVersionCode(context)
    }

    val cplMark: String
        get() {
            if (!TextUtils.isEmpty(mCplMark)) {
                return mCplMark
            }
            try {
                val mark = DeviceIdProvider.getCplMark(SdkInitializer.getContext())
                // An empty mark is not cached, so the provider is asked again on the next read.
                if (!TextUtils.isEmpty(mark)) {
                    mCplMark = mark
                }
            } catch (e: Throwable) {
                // A provider failure is only printed, and the cached value, possibly empty, is
                // returned.
                e.printStackTrace()
            }
            return mCplMark
        }

    @Synchronized
    fun putRiskType(riskType: String?) {
        // Stored in the default preferences, not the named ones used by the token and app key.
        SharedPrefsHelper.getDefaultPrefs().putString(StringDecoder.decode("", ""), riskType)
    }

    val riskType: String
        @Synchronized get() = SharedPrefsHelper.getDefaultPrefs().getString(StringDecoder.decode("", ""), "")

    val inviteCode: String
        get() {
            if (!TextUtils.isEmpty(mInviteCode)) {
                return mInviteCode
            }
            try {
                val code = DeviceIdProvider.getInviteCode(SdkInitializer.getContext())
                // Caches only a non-empty code. An exception or an empty result returns the
                // current cache without storing anything.
                if (!TextUtils.isEmpty(code)) {
                    mInviteCode = code
                    return code
                }
            } catch (e: Throwable) {
                return mInviteCode
            }
            return mInviteCode
        }

    fun getOriginalMd5DeviceId(context: Context): String? {
        LogUtils.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        return DeviceIds.getOriginalMd5DeviceId(context)
    }

    /**
     * Not cached: each read and write goes straight to preferences, and the default is an empty
     * string when nothing has been stored.
     */
    @JvmStatic
    var spDeviceId: String?
        get() = SharedPrefsHelper.getPrefs(StringDecoder.decode("", ""))
            .getString(StringDecoder.decode("", ""), "")
        set(value) {
            SharedPrefsHelper.getPrefs(StringDecoder.decode("", "")).putString(StringDecoder.decode("", ""), value)
        }
}

/*
 * Keeps a list of risk rules, checks each rule against the device's state, and stores the item of
 * the first rule that matches. The constructor loads the rules from the last saved response or,
 * failing that, from a decrypted bundled asset. request() starts a repeating timer that refetches
 * the rules through requestStrategy() once more than 600000 ms have passed since
 * "risk_timer_time". updateRiskConfig() runs the seven check methods on a background thread; each
 * hit is recorded in riskConditionKeys and, through addRiskConditionKey, in riskConditions, and
 * the hits of the winning rule are reported. Rules must already be loaded, by the constructor or
 * by a successful fetch, before updateRiskConfig() can find a match.
 */
package com.synolia.risk.net.manager

import android.os.Build
import android.os.Environment
import android.text.TextUtils
import cn.shuzilm.core.Main
import com.google.gson.reflect.TypeToken
import com.hz.lib.xutil.AppContext
import com.hz.lib.xutil.assets.AssetUtils
import com.hz.lib.xutil.data.SpUtils
import com.hz.lib.xutil.net.GsonUtils
import com.hz.lib.xutil.strings.AppInstallUtils
import com.yw.core.SdkInitializer
import com.yw.core.api.HZParameter
import com.yw.core.net.HttpCallBack
import com.velraria.core.utils.AesCrypto
import com.velraria.core.utils.AppUtils
import com.velraria.core.utils.LogUtils
import com.velraria.core.utils.SharedPrefsHelper
import com.synolia.risk.api.OnRiskCallback
import app.location.LocationProvider
import app.location.DeviceRiskMgr
import app.risk.api2.RiskConfigRequest
import com.synolia.risk.sdk.entity.RiskConditionBean
import com.synolia.risk.sdk.entity.RiskData
import com.synolia.risk.sdk.entity.RiskItemData
import app.risk.util.RiskUtils
import app.stat.impl.HZReport
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Timer
import java.util.TimerTask

/**
 * Used through the eagerly created singleton in the companion object; all state below is shared by
 * the timer thread, the update thread and the HTTP callback.
 */
class RiskConfigManager {
    /**
     * Replaced by each successfully parsed response, and set to null after the fourth consecutive
     * empty or unparseable response; when null or empty, updateRiskConfig() matches nothing.
     */
    var riskBeans: List<RiskData>? = null
    /**
     * Holds the item of the rule that matched in the last update pass; it is set back to null when
     * no rule matched or the pass threw.
     */
    var riskItemBean: RiskItemData? = null
    /**
     * Counts failed fetches across calls; requestFail() resets it to 0 on the fourth failure.
     */
    private var failCount = 0
    /**
     * Flat set of every key hit in the current pass; it is cleared at the start of each pass that
     * has rules.
     */
    private val riskConditionKeys: HashSet<String> = HashSet()
    /**
     * The same hits grouped by their category label, so each key can be reported together with its
     * category.
     */
    private val riskConditions: MutableMap<String, HashSet<String>> = HashMap()
    private var onRiskCallback: OnRiskCallback? = null
    /**
     * A hit key is not reported if it appears anywhere inside this string, because the test is a
     * substring match.
     */
    var hasRequestKey = ""
    /**
     * Stops a second fetch from starting while one is still in flight; it is cleared on success
     * and in requestFail().
     */
    private var isRequesting = false
    /**
     * Zeroing "risk_timer_time" makes the first timer tick in request() see the elapsed time as
     * the full current epoch time, which is far above 600000, so the rules are fetched at once.
     */
    fun init(
        onRiskCallback: OnRiskCallback?
    ) {
        val deviceRiskMgr: DeviceRiskMgr = DeviceRiskMgr.instance
        val appContext = AppContext.getContext()
        deviceRiskMgr.addAccessibilityChangeListener(appContext)
        SharedPrefsHelper.getInstance().putLong("risk_timer_time", 0L)
        this.onRiskCallback = onRiskCallback
        val newTimer = Timer()
        newTimer.schedule(object : TimerTask() {
            override fun run() {
            }
        }, 60000)
        request()
    }

    /**
     * Each call creates a new Timer that first runs at once and then every 10000 ms. Timer runs
     * its tasks one after another on one thread with fixed delay, so the 30 seconds of sleeps
     * below also push back the following ticks.
     */
    fun request() {
        val newTimer = Timer()
        newTimer.schedule(object : TimerTask() {
            override fun run() {
                // Time since the last successful fetch, or since the fourth failure; for example,
                // a value stored 700000 ms ago gives 700000, which passes the check below.
                val currentTimeMillis = System.currentTimeMillis() - SharedPrefsHelper.getInstance().getLong(
                    "risk_timer_time",
                    0L
                )
                LogUtils.e("risk_sdk riskTimerTime", "$currentTimeMillis   failCount：$failCount")
                // Until a success or a fourth failure updates "risk_timer_time", every tick that
                // finds this over 10 minutes calls requestStrategy() again and repeats the
                // location and ID steps.
                if (currentTimeMillis > 600000) {
                    requestStrategy()
                    try {
                        Thread.sleep(10000L)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    // The pauses before and after this call space out the fetch, the location
                    // request and the ID query.
                    LocationProvider.instance.location(false)
                    try {
                        Thread.sleep(10000L)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    try {
                        Thread.sleep(10000L)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    // The ID arrives asynchronously in the callback; only a non-empty ID is passed
                    // on to SmRiskManager.
                    Main.getQueryID(AppContext.getContext(), "", "", 1) { smId ->
                        val smIdLog = "--------smId------$smId"
                        if (!TextUtils.isEmpty(smId)) {
                            SmRiskManager.instance!!.request(smId)
                        }
                    }
                }
            }
        }, 0, 10000L)
    }

    /**
     * Joins the current pass's hit keys, each followed by a comma; for example {"a","b"} gives
     * "a,b," in HashSet order, and an empty set gives "".
     */
    val riskConditionKey: String
        get() {
            val sb = StringBuilder()
            for (key in riskConditionKeys) {
                sb.append(key).append(",")
            }
            return sb.toString()
        }

    /**
     * Does nothing while another pass is marked as running in the shared isUpdate flag; the pass
     * itself runs on a new thread.
     */
    fun updateRiskConfig() {
        if (isUpdate) return
        object : Thread() {
            override fun run() {
                try {
                    isUpdate = true
                    LogUtils.e("risk_sdk", " updateRiskConfig")
                    val instance: Calendar = Calendar.getInstance()
                    instance.setTime(Date())
                    // Today's day of the year, compared with the "riskDay" value that is saved
                    // only when a rule matches.
                    val i: Int = instance.get(Calendar.DAY_OF_YEAR)
                    // The default is today, so a missing "riskDay" counts as the same day; for
                    // example, saved 100 and today 101 clears the cached keys and the ad count.
                    if (SharedPrefsHelper.getInstance().getInt("riskDay", i) != i) {
                        LogUtils.e(
                            "risk_sdk",
                            "第二天清空Sp中riskConditionKey数据"
                        )
                        SharedPrefsHelper.getInstance().putString8("riskConditionKey", "")
                        SharedPrefsHelper.getInstance().putInt("riskAdDayShowNum", 0)
                    }
                    if (riskBeans != null && riskBeans!!.isNotEmpty()) {
                        // Both collections are cleared so they hold only hits from this pass; the
                        // check methods add to them as a side effect.
                        riskConditionKeys.clear()
                        riskConditions.clear()
                        for (riskData in riskBeans!!) {
                            // A rule without a condition can never match, so it is skipped.
                            val riskCondition = riskData.riskCondition ?: continue
                            // All seven checks run before the combined test, so every matching
                            // check in this rule records its key; inside each check, only the
                            // first matching entry is recorded.
                            val b = checkDevice(riskCondition.device)
                            val b2 = checkAppStatus(riskCondition.app)
                            val b3 = checkCityCode(riskCondition.city)
                            val b4 = checkBehaviorRisk(riskCondition.behavior)
                            val b5 = checkChannelRisk(riskCondition.cidRisk)
                            val b6 = checkSmRisk(riskCondition.ddiRisk)
                            val b7 = checkDomain(riskCondition.domains)
                            // The first rule with any hit wins; later rules are never evaluated,
                            // because the block ends with return.
                            if (b || b2 || b3 || b4 || b5 || b6 || b7) {
                                riskItemBean = riskData.riskItem
                                LogUtils.d(
                                    GsonUtils.toJson(riskData),
                                    "risk_sdk bean"
                                )
                                LogUtils.d(
                                    GsonUtils.toJson(riskConditionKeys),
                                    "risk_sdk 本次命中风控条件"
                                )
                                // The cached string holds keys from earlier passes; keys that did
                                // not hit this time are removed from it.
                                var riskConditionKeySP: String =
                                    SharedPrefsHelper.getInstance().getString("riskConditionKey", "")
                                LogUtils.e("risk_sdk", "上次缓存的风控条件：$riskConditionKeySP")
                                // For example, a cached ",a,b" with only "a" hit this pass splits
                                // into "", "a", "b"; the empty entry is skipped, and ",b" is
                                // removed, leaving ",a".
                                if (riskConditionKeySP.contains(",")) {
                                    val split: Array<String> =
                                        riskConditionKeySP.split(",").toTypedArray()
                                    for (key in split) {
                                        if (!TextUtils.isEmpty(key) && !riskConditionKeys.contains(
                                                key
                                            )
                                        ) {
                                            riskConditionKeySP = riskConditionKeySP.replace("," + key, "")
                                        }
                                    }
                                }
                                LogUtils.e("risk_sdk", "更新缓存后的风控条件：$riskConditionKeySP")
                                SharedPrefsHelper.getInstance()
                                    .putString8("riskConditionKey", riskConditionKeySP)
                                // Report hit conditions that are neither cached nor already requested
                                for ((riskType, riskKeys) in riskConditions) {
                                    if (riskKeys.isNullOrEmpty()) continue
                                    for (riskKey in riskKeys) {
                                        if (riskConditionKeySP.contains(riskKey)) continue
                                        if (!hasRequestKey.contains(riskKey)) {
                                            LogUtils.e("risk_sdk", "上传riskConditionKey数据：$riskKey")
                                            RiskStatManager.instance.request(
                                                riskType,
                                                riskKey,
                                                riskData.riskSubId,
                                                riskConditionKeySP
                                            )
                                        }
                                    }
                                }
                                // The day is saved only on a match, so the reset above measures
                                // from the last day a rule matched.
                                SharedPrefsHelper.getInstance().putInt("riskDay", i)
                                // Returning inside try still runs finally, which clears isUpdate,
                                // but it skips the clearing of riskItemBean after the try block,
                                // so the matched item is kept.
                                return
                            }
                        }
                        // No rule matched, so the item and the cached key string are both cleared.
                        riskItemBean = null
                        SharedPrefsHelper.getInstance().putString8("riskConditionKey", "")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    isUpdate = false
                }
                // This is reached only when no rule matched or an exception was caught, so after
                // such a pass riskItemBean is always null.
                riskItemBean = null
            }
        }.start()
    }

    /**
     * Walks the device risk IDs in the order DeviceRiskMgr reports them, and the first one listed
     * in the rule wins. For example, rule ["sslCert"], reported ["sslCert"] and certificate name
     * "X" give the key "device sslCert#X"; with an empty name the key is "device sslCert". A null
     * or empty rule list returns false.
     */
    private fun checkDevice(device: List<String>?): Boolean {
        if (device != null && device.isNotEmpty()) {
            for (deviceId in DeviceRiskMgr.instance.getDeviceRisk()) {
                if (device.contains(deviceId)) {
                    LogUtils.e("risk_sdk", "checkDevice   true")
                    if ("sslCert" == deviceId) {
                        val callback = DeviceRiskMgr.instance
                        if (!TextUtils.isEmpty(callback.certName)) {
                            riskConditionKeys.add("device $deviceId#" + callback.certName)
                            addRiskConditionKey("设备风控", "device $deviceId#" + callback.certName)
                            return true
                        }
                    }
                    riskConditionKeys.add("device $deviceId")
                    addRiskConditionKey("设备风控", "device $deviceId")
                    return true
                }
            }
        }
        LogUtils.e("risk_sdk", "checkDevice   false")
        return false
    }

    private fun checkDomain(domains: List<String>?): Boolean {
        if (domains != null && !domains.isEmpty()) {
            for (domain in domains) {
                // A counter is read from SpUtils under the domain string itself; for example, 5 or
                // more is a hit and 4 is not.
                if (SpUtils.getInt(domain, 0) >= 5) {
                    LogUtils.e("risk_sdk", "checkDomain   true")
                    riskConditionKeys.add("domain $domain")
                    addRiskConditionKey("域名风控", "domain $domain")
                    return true
                }
            }
        }
        LogUtils.e("risk_sdk", "checkDomain   false")
        return false
    }

    /**
     * Entries in install are checked first and the first hit returns; notInstall is checked only
     * when no install entry hit. A null DTO or empty lists give false.
     */
    private fun checkAppStatus(appDTO: RiskConditionBean.AppDTO?): Boolean {
        if (appDTO != null && appDTO.install != null && appDTO.install.size > 0) {
            for (pageName in appDTO.install) {
                if (AppInstallUtils.isInstalled(pageName)) {
                    LogUtils.e(
                        "risk_sdk",
                        "$pageName install  checkAppStatus   true"
                    )
                    riskConditionKeys.add("install $pageName")
                    addRiskConditionKey("应用风控", "install $pageName")
                    return true
                } else if (pageName.contains("bin.mt.plus") && hasMtManager()) {
                    LogUtils.e(
                        "risk_sdk",
                        "$pageName install  checkAppStatus   true"
                    )
                    riskConditionKeys.add("install $pageName")
                    addRiskConditionKey("应用风控", "install $pageName")
                    return true
                }
            }
        }
        if (appDTO != null && appDTO.notInstall != null && appDTO.notInstall.size > 0) {
            for (pageName in appDTO.notInstall) {
                // This entry is not a plain package check: it hits only when none of the seven
                // packages below is installed.
                if ("com.douyin.android" == pageName) {
                    // Counts as installed when any of these apps is present
                    if (AppInstallUtils.isInstalled("com.ss.android.ugc.aweme")
                        || AppInstallUtils.isInstalled("com.ss.hmos.ugc.aweme")
                        || AppInstallUtils.isInstalled("com.ss.android.ugc.aweme.lite")
                        || AppInstallUtils.isInstalled("com.ss.android.ugc.live")
                        || AppInstallUtils.isInstalled("com.ss.android.article.news")
                        || AppInstallUtils.isInstalled("com.ss.android.article.lite")
                        || AppInstallUtils.isInstalled("com.ss.android.ugc.trill")
                    ) {
                        // Moves on to the next notInstall entry instead of ending the check.
                        continue
                    }
                    LogUtils.e(
                        "risk_sdk",
                        "$pageName  uninstall  checkAppStatus   true"
                    )
                    riskConditionKeys.add("uninstall $pageName")
                    addRiskConditionKey("应用风控", "uninstall $pageName")
                    return true
                } else if (!AppInstallUtils.isInstalled(pageName)) {
                    LogUtils.e(
                        "risk_sdk",
                        "$pageName  uninstall  checkAppStatus   true"
                    )
                    riskConditionKeys.add("uninstall $pageName")
                    addRiskConditionKey("应用风控", "uninstall $pageName")
                    return true
                }
            }
        }
        LogUtils.e("risk_sdk", "checkAppStatus   false")
        return false
    }

    /**
     * Returns true only if the storage root holds an entry named exactly "MT2"; an unreadable root
     * (listFiles() returns null) or any exception gives false.
     */
    private fun hasMtManager(): Boolean {
        var files: Array<File>? = null
        try {
            val MT2 = "MT2"
            val rootFile = getRootFile()
            files = rootFile?.listFiles()
            if (files != null && files.isNotEmpty()) {
                for (file in files) {
                    if (MT2 == file.name) {
                        LogUtils.i(
                            "risk_sdk",
                            rootFile!!.absolutePath + " 已安装 MT管理器"
                        )
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * From API 29 on, it walks up from the app's external files directory until the path no longer
     * contains "/Android"; for example, /storage/emulated/0/Android/data/pkg/files ends at
     * /storage/emulated/0. It returns null when that directory is unavailable.
     */
    private fun getRootFile(): File? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            var path = SdkInitializer.context.getExternalFilesDir(null) ?: return null
            while (true) {
                path = path.parentFile!!
                if (!path.absolutePath.contains("/Android")) {
                    break
                }
            }
            return path
        } else {
            return File(Environment.getExternalStorageDirectory().absoluteFile.toURI())
        }
    }

    /**
     * Only a null list is skipped; an empty list is still passed to isCity. On a hit, the key is
     * the provider's bare cityCode, with no prefix.
     */
    private fun checkCityCode(cityCodes: MutableList<String>?): Boolean {
        if (cityCodes != null) {
            val deviceRisk = LocationProvider.instance
            if (deviceRisk.isCity(cityCodes)) {
                LogUtils.e("risk_sdk", "checkCityCode   true")
                riskConditionKeys.add(deviceRisk.cityCode)
                addRiskConditionKey("城市风控", deviceRisk.cityCode)
                return true
            }
        }
        LogUtils.e("risk_sdk", "checkCityCode   false")
        return false
    }

    /**
     * Three sub-checks run in order, and the first hit returns: the ad show threshold, the
     * multi-login counters, then the natural-user eCPM test.
     */
    private fun checkBehaviorRisk(behaviorDTO: RiskConditionBean.BehaviorDTO?): Boolean {
        if (behaviorDTO == null) {
            LogUtils.e("risk_sdk", "checkBehaviorRisk   false")
            return false
        }
        // A hit needs a callback set by init() and a nonzero adShowNum below the callback's
        // maximum; for example, adShowNum 20 with a maximum of 30 records "adShowNum 20".
        if (onRiskCallback != null && behaviorDTO.adShowNum != null && behaviorDTO.adShowNum!!.toInt() != 0 && behaviorDTO.adShowNum!!.toInt() < onRiskCallback!!.onAdMaxShowNum()) {
            LogUtils.e(
                "risk_sdk",
                "checkBehaviorRisk checkAdShowCount   " + onRiskCallback!!.onAdMaxShowNum() + "  true"
            )
            riskConditionKeys.add("adShowNum " + behaviorDTO.adShowNum)
            addRiskConditionKey("行为风控","adShowNum " + behaviorDTO.adShowNum)
            return true
        }
        val riskDeviceLoginAccount: Int =
            SharedPrefsHelper.getInstance().getInt("deviceLoginAccount", 0)
        val riskAccountLoginDevice: Int =
            SharedPrefsHelper.getInstance().getInt("accountLoginDevice", 0)
        // Skipped when both stored counters are 0; a rule threshold of 0 turns its comparison off.
        if (riskDeviceLoginAccount != 0 || riskAccountLoginDevice != 0) {
            val deviceLoginMultipleAccounts: Int =
                behaviorDTO.deviceLoginMultipleAccounts
            val accountLoginMultipleDevices: Int =
                behaviorDTO.accountLoginMultipleDevices
            // The test is greater than or equal, so a stored count of 3 against a threshold of 3
            // hits; the device-side count is tested before the account-side count.
            if (deviceLoginMultipleAccounts != 0 && riskDeviceLoginAccount >= deviceLoginMultipleAccounts) {
                LogUtils.e("risk_sdk", "checkBehaviorRisk 一个设备登录多个账号行为风控 true")
                riskConditionKeys.add("deviceLoginMultipleAccounts")
                addRiskConditionKey("行为风控", "deviceLoginMultipleAccounts")
                return true
            } else if (accountLoginMultipleDevices != 0 && riskAccountLoginDevice >= accountLoginMultipleDevices) {
                LogUtils.e("risk_sdk", "checkBehaviorRisk 一个账号登录多个设备行为风控 true")
                riskConditionKeys.add("accountLoginMultipleDevices")
                addRiskConditionKey("行为风控", "accountLoginMultipleDevices")
                return true
            }
        }
        // The eCPM test applies only when "tracking_natural" is 1 or
        // RiskUtils.checkPackageIsFirst() returns true.
        if (SharedPrefsHelper.getInstance().getInt("tracking_natural", 0) == 1 || RiskUtils.checkPackageIsFirst()) {
            if (behaviorDTO.isNatureWatchAd != null) {
                val reachNum: Int =
                    behaviorDTO.isNatureWatchAd.isNatureWatchAdReachNum
                val value: Double = behaviorDTO.isNatureWatchAd.isNatureWatchAdReachValue
                LogUtils.e(
                    "risk_sdk",
                    "adReachNum：$reachNum  adReachValue：$value"
                )
                val utils = RiskUtils
                LogUtils.e(
                    "risk_sdk local",
                    "ECPMCount：" + utils.adECPMCount + "  ECPMTotal：" + utils.getAdECPMTotal(
                        reachNum,
                        value
                    )
                )
                // Both rule values must be nonzero; RiskUtils.getAdECPMTotal decides whether the
                // stored ad earnings reach them.
                if (reachNum != 0 && value != 0.0 && utils.getAdECPMTotal(reachNum, value)) {
                    riskConditionKeys.add("isNatureWatchAd")
                    LogUtils.e("risk_sdk", "checkBehaviorRisk ECpm行为风控 true")
                    addRiskConditionKey("行为风控", "isNatureWatchAd")
                    return true
                }
            }
        }
        LogUtils.e("risk_sdk", "checkBehaviorRisk   false")
        return false
    }

    /**
     * The stored "device_cheat_type" must equal one of the list's entries exactly; the key
     * recorded is that type string itself.
     */
    private fun checkSmRisk(ddiRisk: List<String>?): Boolean {
        if (ddiRisk != null && ddiRisk.isNotEmpty()) {
            val cheatType = SharedPrefsHelper.getInstance()
                .getString("device_cheat_type", "")
            if (!TextUtils.isEmpty(cheatType) && ddiRisk.contains(cheatType)) {
                LogUtils.e("risk_sdk", "checkSmRisk   $cheatType")
                riskConditionKeys.add(cheatType)
                addRiskConditionKey("数字联盟风控", cheatType)
                return true
            }
        }
        LogUtils.e("risk_sdk", "checkSmRisk   false")
        return false
    }

    /**
     * Hits when the list contains HZParameter.oaid; the recorded key is that value, or "" when it
     * is null.
     */
    private fun checkChannelRisk(cidList: List<String>?): Boolean {
        if (cidList == null || cidList.isNullOrEmpty()) {
            LogUtils.e("risk_sdk", "checkChannelRisk   false")
            return false
        }
        if (cidList.contains(HZParameter.oaid)) {
            LogUtils.e("risk_sdk", "checkChannelRisk   true")
            riskConditionKeys.add(HZParameter.oaid ?: "")
            addRiskConditionKey("子渠道风控",HZParameter.oaid ?: "")
            return true
        }
        LogUtils.e("risk_sdk", "checkChannelRisk   false")
        return false
    }

    private fun requestStrategy() {
        try {
            // Skipped entirely while a fetch is in flight or when there is no network; nothing is
            // counted as a failure in that case.
            if (!isRequesting && AppUtils.isNetworkAvailable(AppContext.getContext())) {
                isRequesting = true
                RiskConfigRequest().request("YOUR_RISK_CONFIG_KEY", object : HttpCallBack {
                    override fun onSuccess(response: String) {
                        LogUtils.e("risk_sdk", "response：" + response)
                        if (TextUtils.isEmpty(response)) {
                            requestFail(false)
                            return
                        }
                        // An empty or unparseable body is a non-network failure, which after the
                        // fourth such failure drops the current rules.
                        val riskBeans: List<RiskData>? = GsonUtils.fromJson(response, object : TypeToken<List<RiskData>?>() {}.getType())
                        if (riskBeans == null) {
                            requestFail(false)
                            return
                        }
                        this@RiskConfigManager.riskBeans = riskBeans
                        LogUtils.e("risk_sdk", "RiskConfigManager success updateRiskConfig")
                        SpUtils.putInt("rk_fail", 0)
                        // Saving the raw response lets the next construction load these rules, and
                        // the new timestamp stops refetches for 600000 ms.
                        SharedPrefsHelper.getInstance().putString8("risk_bean_sp", response)
                        SharedPrefsHelper.getInstance().putLong("risk_timer_time", System.currentTimeMillis())
                        isRequesting = false
                    }
                })
            }
        } catch (th: Throwable) {
            // Handles only exceptions thrown while starting the request. "rk_fail" counts them
            // across launches, and the event is sent when the count read is 3, that is, on the
            // fourth consecutive thrown failure.
            LogUtils.w(TAG + "<AdPlace> request fail", th)
            val number = SpUtils.getInt("rk_fail", 0)
            if (number == 3) {
                HZReport.eventStat("api_lose", "风控配置")
            }
            SpUtils.putInt("rk_fail", number + 1)
            requestFail(true)
        }
    }

    /**
     * Clears isRequesting so a later tick can retry. On the fourth failure the counter resets and
     * the timestamp pauses retries for 600000 ms; only a non-network failure also drops the rules
     * and their saved copy, so a network failure keeps the old rules.
     */
    private fun requestFail(isNetFail: Boolean) {
        failCount++
        isRequesting = false
        if (failCount > 3) {
            failCount = 0
            if (!isNetFail) {
                riskBeans = null
                LogUtils.e("risk_sdk", "RiskConfigManager fail updateRiskConfig")
                SharedPrefsHelper.getInstance().putString8("risk_bean_sp", "")
            }
            SharedPrefsHelper.getInstance().putLong("risk_timer_time", System.currentTimeMillis())
        }
    }

    /**
     * Groups keys by category label and creates the set on first use; a repeated key collapses
     * into one entry.
     */
    private fun addRiskConditionKey(riskType: String, riskConditionKey: String) {
        val strings = riskConditions[riskType]
        if (strings != null) {
            strings.add(riskConditionKey)
        } else {
            val set = HashSet<String>()
            set.add(riskConditionKey)
            riskConditions[riskType] = set
        }
    }

    /**
     * isUpdate lives here, so it is shared by every instance; instance is created when the
     * companion object is initialised.
     */
    companion object {
        private val TAG =
            "<" + RiskConfigManager::class.java.simpleName + ">, "
        /**
         * Bundled asset used only when no saved response exists.
         */
        private const val DYNAMIC_CONFIG_FILE_NAME = "risk_config.txt"
        private var isUpdate = false

        @JvmStatic
        @get:Synchronized
        val instance: RiskConfigManager = RiskConfigManager()

    }

    /**
     * Runs at construction, after the property initialisers above. A saved response is preferred
     * over the bundled asset, which is decrypted with AesCrypto; any failure is logged and leaves
     * riskBeans null until a fetch succeeds.
     */
    init {
        try {
            var configJSONString = SharedPrefsHelper.getInstance().getString("risk_bean_sp", "")
            if (TextUtils.isEmpty(configJSONString)) {
                configJSONString = AesCrypto.decrypt(
                    AssetUtils.getAssetString(DYNAMIC_CONFIG_FILE_NAME),
                    "YOUR_RISK_CONFIG_KEY"
                )
            }
            LogUtils.d("初始化风控配置：", configJSONString)
            riskBeans =
                GsonUtils.fromJson<List<RiskData>>(configJSONString, object : TypeToken<List<RiskData?>?>() {}.getType())
        } catch (e: Exception) {
            LogUtils.e("zhangsan", e.toString())
        }
    }
}

/*
 * Builds a list of string risk tags describing the device, using one shared instance.
 * getDeviceRisk runs its checks in a fixed order and appends one tag per positive result: root,
 * emulator, VPN, SIM, Xposed, camera, adb, natural-user flag, externally added tags, USB, proxy,
 * accessibility, boot unlock, and configured SSL certificates. State set from outside changes
 * later results, so those setters must run before getDeviceRisk to take effect. That state is the
 * adb opt-out, isQmNative, the accessibility listener flag and added third-party tags. certName is
 * written as a side effect of the certificate check.
 */
package app.location

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.accessibility.AccessibilityManager
import com.hz.lib.xutil.AppContext
import com.hz.lib.xutil.common.ShellUtils
import com.hz.lib.xutil.system.DeviceStateChecks
import com.snail.antifake.deviceid.AndroidDeviceIMEIUtil
import com.synolia.risk.net.manager.RiskConfigManager
import com.yw.core.SdkInitializer
import com.velraria.core.utils.RiskLogger
import com.velraria.core.utils.SharedPrefsHelper
import java.net.NetworkInterface
import java.security.KeyStore
import java.security.cert.X509Certificate
import java.util.Collections
import java.util.Locale

class DeviceRiskMgr {

    /**
     * When true, getDeviceRisk adds "isNature" even if the stored tracking_natural value is not 1.
     */
    var isQmNative = false


    /**
     * Set only by ignoreAdbOpen() and never reset, so once set, every later getDeviceRisk call
     * skips the adb check.
     */
    private var ignoreAdbOpen = false
    /**
     * Assigned only when a configured certificate name matches an installed CA, and not cleared
     * when a later call finds no match; with several matching rules the last match wins.
     */
    var certName: String? = null
        private set

    /**
     * Updated only by the listener from addAccessibilityChangeListener, so it stays false if that
     * method is never called or runs below API 23.
     */
    private var isAccessibilityOpen = false

    /**
     * Duplicates are kept, and every getDeviceRisk call copies all of them into its result.
     */
    private val thirdDeviceRisks = mutableListOf<String>()

    companion object {
        private const val TAG = "DeviceRisk"
        const val ACTION_USB_STATE = "android.hardware.usb.action.USB_STATE"
        const val USB_CONNECTED = "connected"
        const val USB_FUNCTION_MTP = "mtp"
        const val USB_FUNCTION_PTP = "ptp"
        const val USB_FUNCTION_ADB = "adb"
        private const val XPOSED_BRIDGE = "de.robv.android.xposed.XposedBridge"
        private const val XPOSED_HELPERS = "de.robv.android.xposed.XposedHelpers"
        // Created with the companion object; the constructor is public, so other instances with
        // their own state can still be made.
        val instance: DeviceRiskMgr = DeviceRiskMgr()
    }


    /**
     * A missing setting leaves the value at 0, and only exactly 1 counts as enabled.
     */
    private fun isAccessibilitySettingsOn(mContext: Context): Boolean {
        var accessibilityEnabled = 0
        try {
            accessibilityEnabled = Settings.Secure.getInt(
                mContext.applicationContext.contentResolver,
                Settings.Secure.ACCESSIBILITY_ENABLED
            )
        } catch (e: Settings.SettingNotFoundException) {
        }
        return accessibilityEnabled == 1
    }


    /**
     * 是否是wifi代理
     */
    private fun isWifiProxy(context: Context?): Boolean {
        // Only the http.proxyHost and http.proxyPort JVM system properties are consulted.
        var isProxy = false
        try {
            val proxyAddress = System.getProperty("http.proxyHost")
            val portStr = System.getProperty("http.proxyPort")
            // A missing port maps to -1; a non-numeric port throws NumberFormatException, which is
            // caught below, leaving the result false.
            val proxyPort = portStr?.toInt() ?: -1
            // Both a non-empty host and a port are required, so a host set without a port gives
            // false.
            isProxy = !(TextUtils.isEmpty(proxyAddress) || proxyPort == -1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isProxy
    }


    /**
     * 是否安装SSL证书
     */
    fun isInstallCert(certName: String): Boolean {
        // Scans every alias in the Android CA store and compares against the issuer name, not the
        // subject, lowercasing both sides; for example "Proxy" matches an issuer "CN=My Proxy CA".
        try {
            val keyStore = KeyStore.getInstance("AndroidCAStore")
            if (null != keyStore) {
                keyStore.load(null, null)
                val aliases = keyStore.aliases()
                while (aliases.hasMoreElements()) {
                    val alias = aliases.nextElement()
                    val cert = keyStore.getCertificate(alias)
                    // A certificate that is not X509 throws ClassCastException, which is caught
                    // below and ends the whole scan with false.
                    val x509Certificate = cert as X509Certificate
                    val subjectDN = x509Certificate.issuerDN
                    val subjectName = subjectDN.name.lowercase(Locale.getDefault())
                    if (subjectName.contains(certName.lowercase(Locale.getDefault()))) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }


    fun isXposedExists(): Boolean {
        try {
            // Loading succeeds only if the class is on the system class path; instantiation errors
            // still count as present, and ClassNotFoundException means absent. Any other throwable
            // propagates to the caller.
            ClassLoader.getSystemClassLoader().loadClass(XPOSED_HELPERS).newInstance()
            //成功则进行下一条
        } catch (e: InstantiationException) {
            RiskLogger.logTagged("risk_sdk", e.message)
            return true
        } catch (e: IllegalAccessException) {
            RiskLogger.logTagged("risk_sdk", e.message)
            return true
        } catch (e: ClassNotFoundException) {
            RiskLogger.logTagged("risk_sdk", e.message)
            return false
        }
        try {
            // Reached only when the helper class loaded and was instantiated; this second probe
            // decides the result in the same way.
            ClassLoader.getSystemClassLoader().loadClass(XPOSED_BRIDGE).newInstance()
            //成功则表示存在此模块
            return true
        } catch (e: InstantiationException) {
            RiskLogger.logTagged("risk_sdk", e.message)
            return true
        } catch (e: IllegalAccessException) {
            RiskLogger.logTagged("risk_sdk", e.message)
            return true
        } catch (e: ClassNotFoundException) {
            RiskLogger.logTagged("risk_sdk", e.message)
            return false
        }
    }

    fun isUnlockBl(): Boolean {
        val commandResult =
            ShellUtils.commandRun("getprop ro.boot.flash.locked", false)
        // True only when getprop exits with code 0 and its trimmed output is exactly "0".
        return commandResult.code == 0 && "0" == commandResult.successMsg.trim()
    }

    fun getDeviceRisk(): MutableList<String> {
        val list = mutableListOf<String>()
        // The stored "appData" boolean forces the root tag regardless of the actual root check.
        if (DeviceStateChecks.isRoot() || SharedPrefsHelper.getDefaultInstance().getBoolean("appData")) {
            RiskLogger.log("手机已root")
            list.add("root")
        }
        // Emulator-check failures are swallowed so the remaining checks still run.
        try {
            if (AndroidDeviceIMEIUtil.isRunOnEmulator(SdkInitializer.context)) {
                RiskLogger.logTagged("risk_sdk", "是模拟器")
                list.add("simulator")
            }
        } catch (e: Exception) {
        }
        if (isVpnUsed()) {
            RiskLogger.logTagged("risk_sdk", "手机使用了VPN")
            list.add("vpn")
        }

        if (!DeviceStateChecks.hasSim()) {
            RiskLogger.logTagged("risk_sdk", "没有sim卡")
            list.add("unsim")
        }

        if (isXposedExists()) {
            RiskLogger.logTagged("risk_sdk", "安装了xpose")
            list.add("xposed")
        }

        if (!hasCamera()) {
            RiskLogger.logTagged("risk_sdk", "没有相机")
            list.add("camera")
        }

        if (!ignoreAdbOpen && DeviceStateChecks.isAdbOpen()) {
            RiskLogger.logTagged("risk_sdk", "手机开启了adb")
            list.add("adb")
        }


        if (SharedPrefsHelper.getDefaultInstance()
                .getInt("tracking_natural", 0) == 1 || isQmNative
        ) {
            RiskLogger.logTagged("risk_sdk", "是自然用户")
            list.add("isNature")
        }
        // Third-party tags land between "isNature" and "usb", because the list order follows the
        // check order.
        if (thirdDeviceRisks.isNotEmpty()) {
            list.addAll(thirdDeviceRisks)
        }
        if (isUsbConnected(AppContext.getContext())) {
            RiskLogger.logTagged("risk_sdk", "手机连接了USB")
            list.add("usb")
        }


        if (isWifiProxy(AppContext.getContext())) {
            RiskLogger.logTagged("risk_sdk", "开启了网络代理")
            list.add("openProxy")
        }

        if (isAccessibilitySettingsOn(AppContext.getContext()) || isAccessibilityOpen) {
            RiskLogger.logTagged("risk_sdk", "开启了无障碍服务")
            list.add("accessiblity")
        }

        if (SdkInitializer.checkBootState()) {
            RiskLogger.logTagged("risk_sdk", "已解锁")
            list.add("blunlock")
        }

        // For each configured rule, the first installed certificate in its list adds "sslCert" and
        // ends that rule's loop. Two rules that each match therefore add "sslCert" twice and leave
        // certName at the second rule's name.
        val riskBeans = RiskConfigManager.instance.riskBeans
        if (null != riskBeans && riskBeans.size > 0) {
            for (riskBean in riskBeans) {
                val riskCondition = riskBean.riskCondition
                val ssl = riskCondition.ssl
                if (ssl != null) {
                    val sslCerts = ssl.sslCerts
                    if (null != sslCerts && sslCerts.size > 0) {
                        var sslCert: String?
                        for (c in sslCerts) {
                            sslCert = c
                            if (isInstallCert(sslCert)) {
                                RiskLogger.logTagged("risk_sdk", "安装了SSL证书：${sslCert}")
                                this.certName = sslCert
                                list.add("sslCert")
                                break
                            }
                        }
                    }
                }
            }
        }

        return list
    }

    /**
     * Only interfaces that are up and have at least one address are considered, matched by the
     * exact names tun0 or ppp0, so tun1 is not detected. A null enumeration or any throwable gives
     * false.
     */
    fun isVpnUsed(): Boolean {
        try {
            val niList = NetworkInterface.getNetworkInterfaces() ?: return false
            for (intf in Collections.list(niList)) {
                if (!intf.isUp || intf.interfaceAddresses.size == 0) {
                    continue
                }
                val isVpn = "tun0" == intf.name || "ppp0" == intf.name
                if (isVpn) {
                    return true
                }
            }
        } catch (e: Throwable) {
            RiskLogger.logTagged("risk_sdk", e.message)
        }

        return false
    }

    /**
     * 判断 USB 是否连接
     */
    fun isUsbConnected(context: Context): Boolean {
        // Registering a null receiver just returns the last sticky USB_STATE broadcast without
        // keeping a receiver. If no broadcast exists, !! throws, which is caught, and the result
        // is false.
        var connected = false
        try {
            val filter = IntentFilter()
            filter.addAction(ACTION_USB_STATE)
            val usbState = context.applicationContext.registerReceiver(null, filter)!!
            connected = usbState.getBooleanExtra(USB_CONNECTED, false)
            val mtp = usbState.getBooleanExtra(USB_FUNCTION_MTP, false)
            val ptp = usbState.getBooleanExtra(USB_FUNCTION_PTP, false)
            val adb = usbState.getBooleanExtra(USB_FUNCTION_ADB, false)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return connected
    }

    /**
     * 是否有摄像头
     */
    fun hasCamera(): Boolean {
        // True if the device reports any camera or a front camera.
        val packageManager = AppContext.getContext().packageManager
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) || packageManager.hasSystemFeature(
            PackageManager.FEATURE_CAMERA_FRONT
        )
    }

    fun addThirdDeviceRisk(thirdDeviceRisk: String) {
        this.thirdDeviceRisks.add(thirdDeviceRisk)
    }


    @SuppressLint("ObsoleteSdkInt")
    fun addAccessibilityChangeListener(context: Context) {
        // Below API 23 nothing is registered and isAccessibilityOpen stays unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val am               = context.getSystemService(AccessibilityManager::class.java)
            // Each call adds another listener, and none are removed here; getDeviceRisk ORs this
            // flag with the secure setting.
            val accessChangeLis  = AccessibilityManager.AccessibilityStateChangeListener { b -> isAccessibilityOpen = b }
            am.addAccessibilityStateChangeListener(accessChangeLis)

            val toucListener = AccessibilityManager.TouchExplorationStateChangeListener { b ->

            }
            am.addTouchExplorationStateChangeListener(toucListener)
        }
    }

    fun ignoreAdbOpen() {
        ignoreAdbOpen = true
    }

    /**
     * Reads the same sticky USB_STATE broadcast as isUsbConnected but returns its adb function
     * flag. getDeviceRisk uses DeviceStateChecks.isAdbOpen instead of this method.
     */
    fun isAdb(context: Context): Boolean {
        var adb = false
        try {
            val filter = IntentFilter()
            filter.addAction(ACTION_USB_STATE)
            val usbState = context.applicationContext.registerReceiver(null, filter)!!
            adb = usbState.getBooleanExtra(USB_FUNCTION_ADB, false)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return adb
    }

}

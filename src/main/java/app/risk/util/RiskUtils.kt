/*
 * Collects device-risk checks: root detection, a shared file that records which related packages
 * were installed, ad eCPM history kept in preferences, blocking of ad-network domains, keyboard
 * visibility and microphone use. The root checks are independent probes that isDeviceRooted ORs
 * together, and executeCommand backs the shell-based ones. writePackage stores the record file
 * name in the "umeng_wz_stat" store and checkPackageIsFirst reads it back, so it only gives a
 * meaningful answer after writePackage has run. The eCPM functions share one comma-separated
 * preference string, which saveAdECPM appends to and the others parse.
 */
package app.risk.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.hz.lib.xutil.data.SpUtils
import com.yw.core.SdkInitializer
import com.velraria.core.utils.AppUtils
import com.velraria.core.utils.FileUtils
import com.velraria.core.utils.LogUtils
import com.velraria.core.utils.NetUtils
import com.velraria.core.utils.PrefsStore
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Method

object RiskUtils {
    private const val TAG = "RiskUtils"
    /**
     * Relative to the external storage root, so the record file is shared by every app that can
     * read external storage.
     */
    private const val DATA_DEVICE_ID_FILE_PATH = "sys/hz/"

    /**
     * Last result of checkPackageIsFirst, which is returned again if that check throws.
     */
    private var isFirst = false

    /**
     * 执行各项 root 检查，任一命中即为 root
     */
    val isDeviceRooted: Boolean
        get() {
            // listOf evaluates all five checks before any() runs, so each probe executes,
            // including the su process and the /data write, even when an earlier one already
            // matched.
            val results = listOf(checkSuperuserApk(), checkRootPathSU(), checkGetRootAuth(), checkBusybox(), checkAccessRootData())
            return results.any { it }
        }

    fun checkSuperuserApk(): Boolean {
        try {
            // Only this one fixed path is probed; a missing file and a SecurityException both
            // yield false.
            if (File("/system/app/Superuser.apk").exists()) {
                return true
            }
        } catch (e: Exception) {
        }

        return false
    }

    fun checkRootPathSU(): Boolean {
        return try {
            val locations = arrayOf(
                "/system/bin/",
                "/system/xbin/",
                "/system/sbin/",
                "/sbin/",
                "/vendor/bin/"
            )
            for (location in locations) {
                // A file named su in any of these directories counts, whether or not it is
                // executable.
                if (File(location + "su").exists()) {
                    return true
                }
            }
            false
        } catch (x: Exception) {
            x.printStackTrace()
            false
        }
    }

    //已获取root权限
    @Synchronized
    fun checkGetRootAuth(): Boolean {
        var process: Process? = null
        var os: DataOutputStream? = null
        try {
            // Starting su only succeeds where a su binary is on the PATH; otherwise exec throws
            // and the method returns false.
            process = Runtime.getRuntime().exec("su")
            os = DataOutputStream(process.outputStream)
            // Asking the root shell to exit right away makes waitFor return its exit status, and 0
            // means su granted a shell.
            os.writeBytes("exit\n")
            os.flush()
            val exitValue = process.waitFor()
            return exitValue == 0
        } catch (e: Exception) {
            return false
        } finally {
            try {
                os?.close()
                process!!.destroy()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    //有busybox权限
    @Synchronized
    fun checkBusybox(): Boolean {
        try {
            // executeCommand returns a non-null list whenever the process could be started, so
            // this is true when busybox exists, whatever df prints or its exit code.
            val execResult = executeCommand(arrayOf("busybox", "df"))
            if (null != execResult) {
                return true
            } else {
                return false
            }
        } catch (e: Exception) {
            return false
        }
    }

    fun checkRootWhichSU(): Boolean {
        val execResult = executeCommand(arrayOf("/system/xbin/which", "su"))
        // Needs at least one output line, so which must print a path for su.
        if (null != execResult && execResult.isNotEmpty()) {
            return true
        }
        return false
    }

    /**
     * Returns null only when the process cannot be started; otherwise it returns the stdout lines
     * read so far, which may be empty if reading fails. Stderr is not read.
     */
    private fun executeCommand(shellCmd: Array<String>): ArrayList<String>? {

        var line: String
        val fullResponse = ArrayList<String>()
        var localProcess: Process? = null
        try {
            localProcess = Runtime.getRuntime().exec(shellCmd)
        } catch (e: Exception) {
            return null
        }

        val out = BufferedWriter(OutputStreamWriter(localProcess?.outputStream))
        val `in` = BufferedReader(InputStreamReader(localProcess?.inputStream))

        try {
            // Reads stdout line by line until the stream ends or reading throws; either way the
            // lines collected so far are kept.
            while (`in`.readLine().also { line = it } != null) {
                fullResponse.add(line)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                `in`.close()
                out.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The process is destroyed after both streams are closed, whatever happened while
            // reading.
            localProcess?.destroy()
        }

        return fullResponse
    }


    /**
     * 判断是否首次安装：读取记录包名的文件（多个用逗号隔开），
     * 若首个包名不是当前包名且文件中已包含当前包名，返回 false
     *
     * @return
     */
    fun checkPackageIsFirst(): Boolean {
        try {
            // The file name is the one saved by writePackage; with no saved name the install is
            // treated as first.
            val fileName = PrefsStore.getInstance("umeng_wz_stat").getString("riskFileName", "")
            if (!TextUtils.isEmpty(fileName)) {
                val packages = FileUtils.readText(
                    File(
                        Environment.getExternalStorageDirectory(),
                        DATA_DEVICE_ID_FILE_PATH + fileName
                    )
                )
                // writePackage ends each entry with a comma, so "com.a,com.b," splits into com.a,
                // com.b and an empty last element.
                val list = packages.split(",").toTypedArray()
                // Example: with file "com.a,com.b," and current package com.b the result is false,
                // while current package com.a gives true because it heads the list.
                if (list.isNotEmpty() && !TextUtils.equals(list[0], SdkInitializer.context.packageName)
                    && list.contains(SdkInitializer.context.packageName)
                ) {
                    isFirst = false
                    return isFirst
                }
                isFirst = true
            } else {
                isFirst = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return isFirst


    }


    //写包名到文件
    fun writePackage(fileName: String) {
        try {
            // Without external write permission nothing is saved, not even the file name in
            // preferences.
            if (ContextCompat.checkSelfPermission(
                    SdkInitializer.context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            PrefsStore.getInstance("umeng_wz_stat").putString("riskFileName", fileName)

            val builder = StringBuilder()
            val packages = FileUtils.readText(
                File(
                    Environment.getExternalStorageDirectory(),
                    DATA_DEVICE_ID_FILE_PATH + fileName
                )
            )
            if (!TextUtils.isEmpty(packages)) {
                val list = packages.split(",").toTypedArray()

                for (i in list.indices) {
                    // Entries whose package is no longer installed are dropped, so the rewritten
                    // list only holds installed packages, in their old order.
                    if ((AppUtils.isPackageInstalled(
                            list[i],
                            SdkInitializer.context
                        ))
                    ) {
                        builder.append(list[i])
                        builder.append(",")
                    }
                }

            }
            // 当前版本的包名记录在末尾
            if (!TextUtils.isEmpty(packages)) {
                // The check uses the file's old contents, so a package already listed keeps its
                // place and is not appended again.
                if (!packages.split(",").contains(SdkInitializer.context.packageName)) {
                    builder.append(SdkInitializer.context.packageName)
                    builder.append(",")
                }
            } else {
                builder.append(SdkInitializer.context.packageName)
                builder.append(",")
            }

            //写入包名到文件
            var result = false
            // Overwrites the whole file with the rebuilt list, each entry followed by a comma.
            result = FileUtils.writeText(
                File(
                    Environment.getExternalStorageDirectory(),
                    DATA_DEVICE_ID_FILE_PATH + fileName
                ), builder.toString()
            )

            LogUtils.log("risk_sdk write", result.toString() + "  " + builder.toString())

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    fun readFile(fileName: String?): String? {
        // Decodes the full file contents as UTF-8; returns null when the file cannot be opened or
        // read.
        val file = File(fileName)
        try {
            val input = FileInputStream(file)
            input.use {
                val buffer = ByteArray(1024)
                var len: Int = 0
                val bout = ByteArrayOutputStream()
                // Copies in 1024-byte chunks until read reports end of stream.
                while (input.read(buffer).also { len = it } > 0) {
                    bout.write(buffer, 0, len)
                }
                return String(bout.toByteArray(), Charsets.UTF_8)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    fun writeFile(fileName: String?, message: String): Boolean {
        try {
            // Replaces any existing contents; false when the file cannot be created or written,
            // such as a path the app cannot write to.
            val fout = FileOutputStream(fileName)
            val bytes = message.toByteArray(Charsets.UTF_8)
            fout.use { it.write(bytes) }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    @Synchronized
    fun checkAccessRootData(): Boolean {
        try {
            // An ordinary app cannot write under /data, so reading back the same text suggests
            // root-level file access.
            val fileName = "/data/su_test"
            val bRet = writeFile(fileName, "test_ok")
            val strRead = readFile(fileName)
            // Only the read-back text decides the result; a failed write leaves nothing to read,
            // so readFile returns null and this is false.
            return "test_ok" == strRead
        } catch (e: Exception) {
            return false
        }
    }

    // 统计添加广告ECPM
    fun saveAdECPM(ecpm: Double) {
        var data = PrefsStore.getInstance("umeng_wz_stat").getString("addAdEcpm", "");
        if (TextUtils.isEmpty(data)) {
            // Values are kept as one comma-separated string: after saving 12.5 then 8.0 it reads
            // "12.5,8.0".
            data += "$ecpm"
        } else {
            data += ",$ecpm"
        }
        PrefsStore.getInstance("umeng_wz_stat").putString("addAdEcpm", data);
    }

    // 检查添加广告ECPM个数
    val adECPMCount: Int
        get() {
            var count = 0;
            try {
                var data = PrefsStore.getInstance("umeng_wz_stat").getString("addAdEcpm", "");
                if (!TextUtils.isEmpty(data)) {
                    // Counts comma-separated entries; an empty string gives 0.
                    count = data.split(",").size;
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return count;
        }

    // 统计添加广告ECPM总额（累加到下标 count 为止）
    fun getAdECPMTotal(count: Int): Double {
        var price = 0.0;
        try {
            var data = PrefsStore.getInstance("umeng_wz_stat").getString("addAdEcpm", "");
            if (!TextUtils.isEmpty(data)) {
                var array = data.split(",")
                for (i in array.indices) {
                    price += (array[i]).toDouble()
                    // The break comes after adding, so entries at index 0 through count are
                    // summed: for "1.5,2,3" with count 1 the result is 3.5.
                    if (i >= count) {
                        break
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return price;
    }

    // 判断任意连续count个添加广告ECPM之和/1000是否大于等于ecpmValue
    fun getAdECPMTotal(count: Int, ecpmValue: Double): Boolean {
        try {
            var data = PrefsStore.getInstance("umeng_wz_stat").getString("addAdEcpm", "");
            if (!TextUtils.isEmpty(data)) {
                var array = data.split(",")
                var sum = 0.0
                // Sliding window over the last count values: once i reaches count the value that
                // left the window is subtracted. For "500,700,900", count 2 and ecpmValue 1.5, the
                // sums are 500, 1200 and then 1600, which gives 1.6 and returns true.
                for (i in array.indices) {
                    if (i >= count) {
                        sum -= (array[i - count]).toDouble()
                    }
                    sum += (array[i]).toDouble()
                    // Checked on every step, so partial sums before the window fills can already
                    // return true.
                    if (sum / 1000 >= ecpmValue) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    private var isCheckPangleDomain = false
    fun checkPangleDomain() {
        // Stops a second scan from starting while one is still running; finally clears the flag,
        // so later calls can scan again.
        if (isCheckPangleDomain) {
            return
        }
        isCheckPangleDomain = true
        Thread {
            try {
                var array = getDomainName()
                val gatewayIp = NetUtils.getGatewayAddress()
                for (domain in array) {
                    var ip = NetUtils.resolveHostAddress(domain)
                    if (!TextUtils.isEmpty(ip) && (ip == "0.0.0.0" || ip == gatewayIp || NetUtils.isIpBetween(
                            ip,
                            "127.0.0.0",
                            "127.0.255.255"
                        )
                        || NetUtils.isIpBetween(ip, "10.0.0.0", "10.255.255.255")
                        || NetUtils.isIpBetween(ip, "172.16.0.0", "172.31.255.255")
                        || NetUtils.isIpBetween(ip, "192.168.0.0", "192.168.255.255"))) {
                        LogUtils.log("RiskUtils", "穿山甲域名 $domain#$ip 被屏蔽")
                        // The counter persists across runs and grows by one for each blocked
                        // domain in each scan.
                        SpUtils.putInt("pangleDomain", SpUtils.getInt("pangleDomain", 0) + 1)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                isCheckPangleDomain = false
            }
        }.start()
    }

    // 记录域名IP
    fun checkDomainName(): List<Map<String, Any>> {
        // Runs on the calling thread and does DNS lookups, so callers must not invoke it on the
        // main thread.
        var array = ArrayList<Map<String, Any>>()
        try {
            var domains = getDomainName()
            val gatewayIp = NetUtils.getGatewayAddress()
            for (domain in domains) {
                var map = mutableMapOf<String, Any>()
                map.put("domainName",domain)
                var ip = NetUtils.resolveHostAddress(domain)
                map.put("ip", ip)
                // Status "1" marks a domain that resolved to a public address; "2" is set below
                // for unresolved or blocked ones.
                map.put("status","1")
                // Three listed hosts are tagged "ks" and every other domain "tt".
                val adProviderKey = when(domain){
                    "p1-lm.adkwai.com","v1-lm.adukwai.com","v2-lm.adukwai.com" -> "ks"
                    else -> "tt"
                }
                map.put("adProviderKey", adProviderKey)
                // A lookup that returns nothing is reported with the same status "2" as a blocked
                // domain.
                if (TextUtils.isEmpty(ip)) {
                    map.put("status","2")
                    array.add(map)
                    continue
                }
                // Same address tests as in checkPangleDomain.
                if (ip == "0.0.0.0" || ip == gatewayIp || NetUtils.isIpBetween(
                        ip,
                        "127.0.0.0",
                        "127.0.255.255"
                    )
                    || NetUtils.isIpBetween(ip, "10.0.0.0", "10.255.255.255")
                    || NetUtils.isIpBetween(ip, "172.16.0.0", "172.31.255.255")
                    || NetUtils.isIpBetween(ip, "192.168.0.0", "192.168.255.255")) {
                    LogUtils.log("RiskUtils", "穿山甲域名 $domain#$ip 被屏蔽")
                    map.put("status","2")
                    array.add(map)
                    continue
                }
                array.add(map)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return array!!
    }

    /**
     * Builds a new list on each call; checkPangleDomain and checkDomainName check the domains in
     * this order.
     */
    private fun getDomainName(): List<String> {
        var array = mutableListOf<String>()
        array.add("gromore.pangolin-sdk-toutiao.com")
        array.add("log-api.pangolin-sdk-toutiao.com")
        array.add("log-api.pangolin-sdk-toutiao-b.com")
        array.add("api-access.pangolin-sdk-toutiao.com")
        array.add("api-access.pangolin-sdk-toutiao-b.com")
        array.add("ether-pack.pangolin-sdk-toutiao.com")
        array.add("v3-be-pack.pglstatp-toutiao.com")
        array.add("v6-be-pack.pglstatp-toutiao.com")
        array.add("v9-be-pack.pglstatp-toutiao.com")
        array.add("sf1-fe-tos.pglstatp-toutiao.com")
        array.add("sf1-be-pack.pglstatp-toutiao.com")
        array.add("sf3-fe-tos.pglstatp-toutiao.com")
        array.add("sf6-fe-tos.pglstatp-toutiao.com")
        array.add("p3-be-pack-sign.pglstatp-toutiao.com")
        array.add("p6-be-pack-sign.pglstatp-toutiao.com")
        array.add("gecko-pangle-hl.snssdk.com")
        array.add("novel.pangolin-sdk-toutiao.com")
        array.add("s3a.pstatp.com")
        array.add("dm.pstatp.com")
        array.add("mssdk-bu.snssdk.com")
        array.add("mssdk-bu.bytedance.com")
        array.add("log-sdk.ksapisrv.com")
        array.add("toblog.ctobsnssdk.com")
        array.add("v1-lm.adukwai.com");
        array.add("v2-lm.adukwai.com");
        array.add("p1-lm.adkwai.com");
        return array!!
    }

    // 判断软键盘是否正在弹出中
    fun inputMethodSate(context: Context): Boolean {
        var b = false;
        try {
            val imm =
                context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            @SuppressLint("PrivateApi") val method: Method =
                imm.javaClass.getMethod("getInputMethodWindowVisibleHeight")
            method.isAccessible = true
            val height = method.invoke(imm) as Int
            LogUtils.log("risk_sdk", "height == $height")
            // A keyboard window taller than 100 pixels counts as shown.
            b = height > 100
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (b) {
            LogUtils.log("risk_sdk", "软键盘显示中")
        } else {
            LogUtils.log("risk_sdk", "软键盘隐藏中")
        }
        return b
    }

    // 判断录音状态，已经被其他程序要获取录音
    fun getRecordingStatus(context : Context): Boolean {
        try {
            //检测麦克风
            val mAudioManager =
                context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // getActiveRecordingConfigurations needs API 24, so on older versions this always
            // returns false.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) { //录音获取功能
                val mRecordingConfigs = mAudioManager.getActiveRecordingConfigurations()
                // Any active recording configuration counts, including one started by this app.
                if (mRecordingConfigs.size > 0) {
                    LogUtils.log("risk_sdk", "其他的录音app正在使用麦克风！！！")
                    return true;
                } else {
                    LogUtils.log("risk_sdk", "麦克风空闲中！！！")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }
}

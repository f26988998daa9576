package com.synolia.sdk.stat

import android.text.TextUtils
import app.storage.FilePathManager
import com.yw.core.device.DeviceParameter
import com.yw.core.json.JSet
import com.yw.core.net.HttpCallBack
import com.yw.core.task.Task
import com.velraria.core.utils.LogUtils
import com.synolia.sdk.stat.base.BaseAnalysisManager
import com.synolia.sdk.stat.adinfo.AdBizInfo
import com.synolia.sdk.stat.request.AdBizStatRequest
import java.io.File

class AdBizStatManager : BaseAnalysisManager() {
    private var requestCount = 0
    protected override val cacheTmpFile: File
        get() = File(FilePathManager.getSdkStatBizDir(), "adBizStatTmp.bat")

    protected override val cacheFile: File
        get() = File(FilePathManager.getSdkStatBizDir(), "adBizStat.bat")

    private var lastRequestTime: Long = 0

    protected override val statType: Int
        get() = 1

    /**
     * Writes every stored record back through the database update.
     */
    fun updateCpaSign() {
        val infos = getDbStatInfo<AdBizInfo>()
        if (infos.isEmpty()) {
            return
        }
        for (adBizInfo in infos) {
            adStatDb.update(adBizInfo)
        }
    }

    @Synchronized
    fun request(adBizInfo: AdBizInfo?, isRealReport: Boolean) {
        // Records without an ad id are dropped and never stored.
        if (adBizInfo == null || TextUtils.isEmpty(adBizInfo.adId)) {
            return
        }
        // With the log switch off nothing is stored or sent.
        if (!mLogSwitch) {
            return
        }
        // Stored before the sending check, so records that arrive during an upload wait in the
        // database for the next batch.
        saveDbStatInfo(adBizInfo)
        if (isSending) {
            return
        }
        trySendStatInfo()
    }

    // Time elapsed since the info flow load was started.
    fun setInfoFlowLoadedTime() {
        // For example, if the load started at 1000 ms and this runs at 1350 ms, the result is 350
        // ms.
        this.infoFlowLoadedTime = System.currentTimeMillis() - this.loadInfoFlowTime
    }

    var loadSplashTime: Long = 0
    var loadBannerTime: Long = 0
    var loadFullVideoTime: Long = 0
    var loadRewardVideoTime: Long = 0
    var loadInfoFlowTime: Long = 0
    var loadInterstitialTime: Long = 0
    var loadVoiceTime: Long = 0
    var infoFlowLoadedTime: Long = 0
        private set

    override fun trySendStatInfo() {
        // Skips while an upload is running and for 2 seconds after the last successful response.
        if (isSending || System.currentTimeMillis() - lastResponseTime < 2 * 1000) {
            return
        }

        // Without a device token nothing is sent; stored records stay in the database.
        if (TextUtils.isEmpty(DeviceParameter.token)) {
            return
        }
        runTask(object : Task() {
            override fun execute(vararg args: Any?) {
                isSending = true
                val sendSign = isNeedSend()
                if (!sendSign) {
                    isSending = false
                    return
                }
                val infos = getDbStatInfo<AdBizInfo>()
                if (infos.isEmpty()) {
                    isSending = false
                    return
                }
                val adBizInfos = JSet<AdBizInfo>()
                for (adBizInfo in infos) {
                    adBizInfos.add(adBizInfo)
                }
                try {
                    AdBizStatRequest(adBizInfos)
                        .send(
                            "YOUR_STAT_NODE_KEY",
                            object : HttpCallBack {
                                override fun onSuccess(response: String) {
                                    LogUtils.d("[stat] ad biz response, success: $response")
                                    lastResponseTime = System.currentTimeMillis()
                                    // Removes only the batch that was sent, so records saved
                                    // during the upload are kept.
                                    removeDbStatInfo(infos)
                                    isSending = false
                                    // Keep sending while records are still pending.
                                    val adBizInfos1 = getDbStatInfo<AdBizInfo>()
                                    if (adBizInfos1 != null && !adBizInfos1.isEmpty()) {
                                        trySendStatInfo()
                                    }
                                }
                            })
                } catch (e: Throwable) {
                    LogUtils.e("[stat] ad biz request node fail", e)
                    this@AdBizStatManager.requestFail()
                }
            }
        })
    }

    // Retries the upload once after a short pause, then gives up.
    private fun requestFail() {
        // The first failure sleeps 3 seconds on the task thread and resends once. A second failure
        // clears the sending flag and resets the counter.
        requestCount++
        if (requestCount >= 2) {
            isSending = false
            requestCount = 0
            return
        }
        try {
            Thread.sleep(3000)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        val infos = getDbStatInfo<AdBizInfo>()
        if (infos.isEmpty()) {
            isSending = false
            return
        }
        val adBizInfos = JSet<AdBizInfo>()
        for (adBizInfo in infos) {
            adBizInfos.add(adBizInfo)
        }
        try {
            AdBizStatRequest(adBizInfos)
                .send("YOUR_STAT_NODE_KEY", object : HttpCallBack {
                    override fun onSuccess(response: String) {
                        LogUtils.d("[stat] ad biz response, success: $response")
                        lastResponseTime = System.currentTimeMillis()
                        removeDbStatInfo(infos)
                        isSending = false
                    }
                })
        } catch (e: Throwable) {
            LogUtils.e("[stat] ad biz request node fail", e)
            requestFail()
        }

    }


    companion object {
        @JvmStatic
        @get:Synchronized
        var instance: AdBizStatManager = AdBizStatManager()
    }
}

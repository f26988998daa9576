/*
 * Queues ad business stat records in a store inherited from BaseAnalysisManager and uploads them
 * in batches through AdBizStatRequest. request stores each valid record and, unless an upload is
 * already running, calls trySendStatInfo. That method throttles uploads and requires a token, then
 * sends every stored record in a single task. On success the sent records are removed and sending
 * continues while records remain; a thrown exception goes to requestFail, which retries. The
 * shared isRequesting flag must be cleared on each exit path, since both request and
 * trySendStatInfo return early while it is set.
 */
package com.synolia.sdk.stat

import android.text.TextUtils
import app.storage.FilePathManger
import com.yw.core.api.HZParameter
import com.yw.core.json.JSet
import com.yw.core.net.HttpCallBack
import com.yw.core.task.Task
import com.velraria.core.utils.LogUtils
import com.synolia.sdk.stat.base.BaseAnalysisManager
import com.synolia.sdk.stat.adinfo.AdBizInfo
import com.synolia.sdk.stat.request.AdBizStatRequest
import java.io.File

class AdBizStatManager : BaseAnalysisManager() {
    /**
     * Counts thrown send failures in a row; it is reset to 0 when the retry succeeds or when
     * retrying stops.
     */
    private var requestCount = 0
    protected override val cacheTmpFile: File
        get() = File(FilePathManger.adBizDir, "adBizStatTmp.bat")

    protected override val cacheFile: File
        get() = File(FilePathManger.adBizDir, "adBizStat.bat")

    /**
     * Time of the last successful response. For example, a success at 10000 ms makes
     * trySendStatInfo return early until 12000 ms.
     */
    private var lastResponseTime: Long = 0

    protected override val statType: Int
        get() = 1

    fun updateCpaSign() {
        // Writes every stored record back through adStatDb.update and does nothing when the store
        // is empty.
        val infos = dbStatInfo
        if (infos.isEmpty()) {
            return
        }
        for (adBizInfo in infos) {
            adStatDb.update(adBizInfo)
        }
    }

    @Synchronized
    fun request(adBizInfo: AdBizInfo?, isRealReport: Boolean) {
        // Records with a null or empty adId are dropped and never stored.
        if (adBizInfo == null || TextUtils.isEmpty(adBizInfo.adId)) {
            return
        }
        if (!mLogSwitch) {
            return
        }
        // The record is stored even while an upload runs, so the success handler of that upload
        // can pick it up later.
        saveDbStatInfo(adBizInfo)
        if (isRequesting) {
            return
        }
        trySendStatInfo()
    }

    // Time elapsed since the info flow load was started.
    fun setInfoFlowLoadedTime() {
        // With loadInfoFlowTime at 1000 and the clock at 1800 this gives 800; if loadInfoFlowTime
        // was never set it stays 0 and the result is the full clock value.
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
        if (isRequesting || System.currentTimeMillis() - lastResponseTime < 2 * 1000) {
            return
        }

        if (TextUtils.isEmpty(HZParameter.token)) {
            return
        }
        executeSingleTask(object : Task() {
            override fun execute(vararg args: Any?) {
                isRequesting = true
                val sendSign = isNeedSend
                if (!sendSign) {
                    isRequesting = false
                    return
                }
                val infos = dbStatInfo
                if (infos.isEmpty()) {
                    isRequesting = false
                    return
                }
                // The batch is built from infos, and only infos is removed on success, so records
                // added during the upload stay stored.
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
                                    removeDbStatInfo(infos)
                                    isRequesting = false
                                    // Keep sending while records are still pending.
                                    val adBizInfos1 = dbStatInfo
                                    if (adBizInfos1 != null && !adBizInfos1.isEmpty()) {
                                        trySendStatInfo()
                                    }
                                }
                            })
                } catch (e: Throwable) {
                    LogUtils.e("[stat] ad biz request node fail", e)
                    // Only exceptions thrown while building or sending the request lead to a
                    // retry.
                    this@AdBizStatManager.requestFail()
                }
            }
        })
    }

    // Retries the upload once after a short pause, then gives up.
    private fun requestFail() {
        // On the first failure the count becomes 1, the code sleeps 3 s and resends; a second
        // thrown failure makes it 2, clears isRequesting and stops, so there is at most one retry.
        requestCount++
        if (requestCount >= 2) {
            isRequesting = false
            requestCount = 0
            return
        }
        try {
            // This sleep blocks the task thread for the whole pause.
            Thread.sleep(3000)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        val infos = dbStatInfo
        if (infos.isEmpty()) {
            isRequesting = false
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
                        requestCount = 0
                        isRequesting = false
                    }
                })
        } catch (e: Throwable) {
            LogUtils.e("[stat] ad biz request node fail", e)
            // The recursive call counts toward the same limit, which ends the recursion.
            requestFail()
        }

    }


    /**
     * Holds one process-wide instance behind a synchronized getter; getInstance returns that same
     * object.
     */
    companion object {
        @JvmStatic
        @get:Synchronized
        @get:JvmName("instance")
        var instance: AdBizStatManager = AdBizStatManager()

        // the ad layer reaches the singleton as AdBizStatManager.getInstance()
        @JvmStatic
        fun getInstance(): AdBizStatManager = instance
    }
}

/*
 * Sends an ad error report to a server from a pool thread, allowing one report at a time. request
 * sets a busy flag, then a worker builds an AdErrorRequest from the type and info and sends it.
 * The flag clears when the success callback runs or when building or sending throws.
 */
package com.synolia.sdk.stat

import com.yw.core.net.BaseRequest
import com.yw.core.net.HttpCallBack
import com.yw.core.task.TaskManager
import com.yw.core.task.Worker
import com.velraria.core.utils.LogUtil
import com.synolia.sdk.stat.adinfo.AdErrorInfo
import com.synolia.sdk.stat.request.AdErrorRequest

/**
 * 广告错误logo上报
 */
class AdErrorManager {

    /**
     * True from the moment request accepts a call until its success callback or catch block runs.
     */
    private var isRequesting = false

    companion object {
        @JvmStatic
        var instance: AdErrorManager? = null
            @Synchronized
            get() {
                // Creates the shared instance on first access, so every caller then gets the same
                // one.
                if (field == null) {
                    synchronized(AdErrorManager::class.java) {
                        field = AdErrorManager()
                    }
                }
                return field
            }
            private set
    }

    fun request(type: Int, adErrorInfo: AdErrorInfo?) {
        // While a report is pending, this call is discarded, not queued or retried.
        if (isRequesting) return
        isRequesting = true
        TaskManager.getInstance().runOnThreadPool(object : Worker() {
            override fun work(vararg args: Any) {
                try {
                    // A null adErrorInfo fails here, inside the try, so the flag is released.
                    val request: BaseRequest = AdErrorRequest(type, adErrorInfo!!)
                    request.send("YOUR_APP_KEY", object : HttpCallBack {
                        override fun onSuccess(response: String) {
                            LogUtil.log("[aderror] ad error response, success: $response")
                            isRequesting = false
                        }
                    })
                } catch (e: Throwable) {
                    LogUtil.log("[aderror] ad error response, success: $e")
                    e.printStackTrace()
                    isRequesting = false
                }
            }
        })
    }
}

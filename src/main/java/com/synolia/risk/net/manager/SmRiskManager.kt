/*
 * Asks a risk service about this device and saves any cheat type it reports into default
 * preferences. Callers use the singleton's request, which runs doRequest on the thread pool.
 * doRequest lets one call run at a time, and only while the app is in the foreground. A failed
 * response goes to requestFail, which schedules another request.
 */
package com.synolia.risk.net.manager

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.risk.api2.RiskDdiRequest
import com.hz.lib.xutil.AppContext
import com.hz.lib.xutil.net.GsonUtils
import com.yw.core.net.HttpCallBack
import com.yw.core.task.TaskManager
import com.velraria.core.utils.AppUtils
import com.velraria.core.utils.LogUtils
import com.velraria.core.utils.PrefsStore
import org.json.JSONObject

class SmRiskManager {
    private var isRequesting = false


    private fun doRequest(smId:String) {
        var acquired = false
        try {
            LogUtils.d("risk_sdk", "isAppForeground：" + AppUtils.isAppForeground(AppContext.getContext()))
            // The check and the set of isRequesting share one lock, so two pool threads cannot
            // both pass; a rejected call leaves acquired false.
            synchronized(this) {
                if(isRequesting || !AppUtils.isAppForeground(AppContext.getContext())){
                    return
                }
                isRequesting = true
                acquired = true
            }

            val map = HashMap<String, Any>()

            map["did"] = smId
            map["pkg"] = AppUtils.getAppPackageName(AppContext.getContext())

            val request = RiskDdiRequest(map)

            request.send("YOUR_RISK_APP_KEY", object : HttpCallBack {
                override fun onSuccess(response: String) {
                    try {
                        LogUtils.d("risk_sdk", "SmRiskRequest response：$response")

                        if (TextUtils.isEmpty(response)) {
                            requestFail(smId)
                            return
                        }

                        val jsonObject: JSONObject = GsonUtils.toJsonObject(response)
                        // A missing err reads as -2, so it counts as a failure.
                        val err = jsonObject.optInt("err", -2)
                        if (err != 0) {
                            requestFail(smId)
                            return
                        }

                        // Only a response with err 0 resets the failure chain, even when nothing
                        // is stored below.
                        failCount = 0

                        val deviceType = jsonObject.optInt("deviceType", 0)
                        if (deviceType == 1) {
                            val cheatName = jsonObject.optString("cheatName", "")
                            if (!TextUtils.isEmpty(cheatName)) {
                                PrefsStore.getDefaultInstance().putString8("device_cheat_type", cheatName)
                                LogUtils.i("risk_sdk", "SmRiskManager updateRiskConfig")
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        requestFail(smId)
                    }
                }
            })
        } catch (e: Throwable) {
            // Errors thrown while building or sending the request are only logged and do not
            // schedule a retry.
            LogUtils.e(TAG + "<SmRiskRequest> request fail", e)
        } finally {
            // Only the call that set the flag clears it, so a rejected call never releases the one
            // in progress.
            if (acquired) {
                synchronized(this) {
                    isRequesting = false
                }
            }
        }
    }

    private var failCount = 0

    // Retries after 10 seconds while fewer than 5 failures in a row, otherwise resets the counter.
    private fun requestFail(smId:String) {
        // The first failure gives 1 and posts a retry, and the fourth gives 4 and still retries.
        // The fifth gives 5, so there is no retry and the counter returns to 0, which caps one
        // chain at four retries.
        failCount++
        if (failCount < 5) {
            Handler(Looper.getMainLooper()).postDelayed({ request(smId) }, (10 * 1000).toLong())
        } else {
            failCount = 0
        }
    }

    fun request(smId:String) {
        TaskManager.instance.runOnThreadPool { doRequest(smId) }
    }

    companion object {

        private val TAG =  "<" + SmRiskManager::class.java!!.getSimpleName() + ">, "

        /**
         * The getter is synchronized and fills the field on first read, so it never returns null
         * and concurrent first reads share one instance.
         */
        @JvmStatic
        @get:Synchronized
        var instance: SmRiskManager? = null
            get() {
                if (null == field) {
                    synchronized(SmRiskManager::class.java) {
                        field = SmRiskManager()
                    }
                }
                return field
            }
            private set
    }
}

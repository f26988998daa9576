/*
 * Sends a risk statistics request off the main thread and, on success, saves the combined
 * condition key in RiskConfigManager and default shared preferences. A synchronized isRequesting
 * flag lets only one request run at a time on the shared instance, and calls made while busy or
 * offline are dropped. An exception during the call schedules a delayed retry on the main looper,
 * which calls request again and so returns to the thread pool.
 */
package com.synolia.risk.net.manager

import android.os.Handler
import android.os.Looper
import com.hz.lib.xutil.AppContext
import com.yw.core.net.HttpCallBack
import com.yw.core.task.TaskManager
import com.velraria.core.utils.AppUtils
import com.velraria.core.utils.LogUtils
import com.velraria.core.utils.SharedPrefsHelper
import app.risk.api2.RiskStatRequest

class RiskStatManager {

    private var isRequesting = false
    /**
     * Shared by all callers: the first nine failures each schedule a retry, and the tenth sets it
     * back to 0 without one.
     */
    private var failCount = 0

    // Retries up to 10 times, 10 seconds apart, then resets the counter
    private fun requestFail(riskType: String, riskConditionKey: String, riskSubId: Int,riskConditionKeySP: String) {
        if (++failCount < 10) Handler(Looper.getMainLooper())
            .postDelayed({ request(riskType,riskConditionKey,riskSubId, riskConditionKeySP) }, 10 * 1000)
        else failCount = 0
    }



    fun request(riskType: String, riskConditionKey: String, riskSubId: Int, riskConditionKeySP: String){
        TaskManager.instance.runOnThreadPool {
            var acquired = false
            try {
                synchronized(this) {
                    // Calls made while busy or offline return without scheduling any retry.
                    if (isRequesting || !AppUtils.isNetworkConnected(AppContext.getContext())) {
                        return@runOnThreadPool
                    }
                    isRequesting = true
                    // Lets finally tell the thread that set the flag from one that returned early,
                    // so an early return never clears another thread's flag.
                    acquired = true
                }
                val data: MutableMap<String, Any> = HashMap()
                data["riskConditionKey"] = riskConditionKey
                data["riskSubId"] = riskSubId
                RiskStatRequest(data, riskType).request("YOUR_RISK_REQUEST_KEY", object :
                    HttpCallBack {
                    override fun onSuccess(response: String) {
                        // For riskConditionKeySP "a" and riskConditionKey "b", this stores "a,b".
                        RiskConfigManager.instance.hasRequestKey = riskConditionKeySP+","+riskConditionKey
                        SharedPrefsHelper.getDefaultInstance()
                            .putString("riskConditionKey", riskConditionKeySP+","+riskConditionKey)
                    }
                })
            }catch (e:Throwable){
                LogUtils.e(TAG + "<AdPlace> request fail", e)
                requestFail(riskType,riskConditionKey, riskSubId,riskConditionKeySP)
            }finally {
                if (acquired) synchronized(this) { isRequesting = false }
                }

        }
    }



    companion object{
        private val TAG = "<" + RiskStatManager::class.java.simpleName + ">, "

        @get:Synchronized
        val instance = RiskStatManager()
    }
}

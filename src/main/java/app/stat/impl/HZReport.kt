package app.stat.impl

import app.stat.config.AdListener
import com.velraria.core.utils.DateUtils
import com.velraria.core.utils.SharedPrefsHelper
import com.hz.stat.R
import com.synolia.stat.bean.EventStatBean
import com.yw.core.SdkInitializer
import com.yw.core.task.Task
import com.yw.core.task.TaskManager
import eventstat.active.EventStatManager
import com.synolia.stat.api.BehavStatImpl
import android.text.TextUtils

object HZReport {

    /** The reporter itself, for callers that reach it as `HZReport.instance`. */
    @JvmStatic
    val instance: HZReport
        get() = this

    val sDKVersionName: String
        get() {
            // Falls back to an empty string when the resource is empty.
            return if (!TextUtils.isEmpty(SdkInitializer.getContext()
                    .getString(R.string.stat_verion_name))
            ) {
                SdkInitializer.getContext().getString(R.string.stat_verion_name)
            } else ""
        }

    private val mEventTimeActionMap: MutableMap<Int, Long>? = HashMap()

    @JvmOverloads
    fun addEventStartAction(action: Int, callback: AdListener? = null) {
        // Start times use the monotonic clock in milliseconds, for example 5,000,000,000 ns
        // becomes 5000 ms. Calling start again for the same action overwrites the earlier time.
        mEventTimeActionMap!![action] = System.nanoTime() / (1000 * 1000)
        if (null != callback) {
            callback.onSuccess("event action: ${action}start time update success!")
        }
    }


    /** Reports one event (key, param) through the batched event stats. */
    fun uploadEvent(eventKey: String?, eventParam: String?) {
        eventStat(eventKey, eventParam)
    }

    fun uploadEvent() {
        synchronized(HZReport::class.java) {
            EventStatManager.getInstance().uploadByUser()
        }
    }

    /**
     * 事件序列结束
     *
     * @param action
     */
    @JvmOverloads
    fun addEventEndAction(action: Int, callback: AdListener? = null) {
        if (mEventTimeActionMap != null && mEventTimeActionMap.containsKey(action)) {
            try {
                val endTime = System.nanoTime() / (1000 * 1000)
                // Sends the elapsed milliseconds as text, for example start 1200 and end 1450 give
                // "250". The start entry is kept, so a repeated end call measures from the same
                // start.
                addEventAction(action, "" + (endTime - mEventTimeActionMap[action]!!), callback)
            } catch (ex: Throwable) {
                if (null != callback) {
                    callback.onFail("add event end action fail: " + ex.message)
                }
            }
        } else {
            if (null != callback) {
                callback.onFail("event action:" + action + "please call addEventStartAction()!!!")
            }
        }
    }

    /**
     * 上报埋点
     */
    fun eventStat(key: String, param: String, isUnRepeat: Boolean) {
        if (isUnRepeat) {
            val time = SharedPrefsHelper.getDefaultInstance().getLong(key + param)
            // Sends at most once per calendar day for each key+param pair. The timestamp is stored
            // only when a send is issued.
            if (!DateUtils.isToday(time)) {
                eventStat(key, param)
                SharedPrefsHelper.getDefaultInstance().putLong(key + param, System.currentTimeMillis())
            }
        } else {
            eventStat(key, param)
        }
    }



    fun addEventAction(action: Int, logParams: String?) {
            BehavStatImpl.instance.requestEventAction(action, logParams, null);
    }

    fun addEventAction(action: Int, logParams: String?, callback: AdListener?) {
        // Unlike the two-argument overload, a null logParams throws here.
        BehavStatImpl.instance.requestEventAction(action, logParams!!, callback)
    }

    fun eventStat(eventkey: String?, eventParam: String?) {
        TaskManager.getInstance().executeGameSingleTask(object : Task(eventkey, eventParam) {
            override fun execute(vararg args: Any) {
                val eventkey: String? = args[0] as String?
                val eventParam: String? = args[1] as String?
                val  eventStatBean =  EventStatBean()
                eventStatBean.eventKey = eventkey
                eventStatBean.eventParam = eventParam
                EventStatManager.getInstance().request(eventStatBean);
            }
        });
    }

}

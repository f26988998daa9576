/*
 * Posts one custom event record per call to the stats server on a pool thread, filling in end
 * events' durations from stored start events. request drops null or keyless events, then passes
 * the bean and listener to a Task. The task stores start events (timeType 0), computes durations
 * for others, wraps the bean in a JSet and sends it, reporting to the optional listener.
 */
package com.synolia.stat.bll.game

import android.text.TextUtils
import com.synolia.stat.base.IEventListener
import com.app.stat.request.game.EventDetailsRequest
import com.velraria.core.utils.LogUtils
import com.yw.core.json.JSet
import com.yw.core.net.HttpCallBack
import com.yw.core.task.Task
import com.yw.core.task.TaskManager
import com.synolia.stat.bean.CustomEventDetailsBean

class WZEventDetailsManager {

    /**
     * Start events kept across calls, guarded by their own lock because tasks run outside
     * request's monitor.
     */
    private val customEventInfoStart: MutableSet<CustomEventDetailsBean> = HashSet()

    @Synchronized
    fun request(eventInfo: CustomEventDetailsBean?, listener: IEventListener?) {
        if (eventInfo == null || TextUtils.isEmpty(eventInfo.eventKey)) {
            return
        }
        // Bean and listener are passed in order as args[0] and args[1], matching the casts in
        // execute.
        TaskManager.instance.runOnThreadPool(object : Task(eventInfo, listener) {

            override fun execute(vararg args: Any?) {
                synchronized(customEventInfoStart) {
                    val bean = args[0] as CustomEventDetailsBean
                    val listener = args[1] as IEventListener?
                    if (bean.timeType == 0)
                        customEventInfoStart.add(bean)
                    // A non-start event takes its duration from the start event with the same tag
                    if (bean.timeType != 0) {
                        // If several starts share the tag, the last one iterated wins; a start at
                        // 1000 and event at 4500 give 3500.
                        for (currentBean in customEventInfoStart) {
                            if (TextUtils.equals(currentBean.eventTag, bean.eventTag)) {
                                bean.duration = bean.timeStamp - currentBean.timeStamp
                            }
                        }
                    }
                    val list = JSet<CustomEventDetailsBean>()
                    list.add(bean)
                    try {
                        EventDetailsRequest(list).request("YOUR_GAME_EVENT_API_ID", object : HttpCallBack {
                            override fun onSuccess(response: String) {
                                LogUtils.d("[stat] game event details request success, response: $response")
                                listener?.onSuccess(response)
                            }
                        })
                    } catch (throwable: Throwable) {
                        LogUtils.e("[stat] game event details request fail", throwable)
                        if (listener != null) {
                            listener.onFail(throwable.message ?: "")
                        }
                    }
                }
            }
        })
    }

    companion object {
        @get:Synchronized
        var instance: WZEventDetailsManager = WZEventDetailsManager()
    }
}

/*
 * Forwards behaviour-statistics requests to their managers on a background task. Each public
 * method passes its arguments to a Worker that TaskManager runs through executeSingleTask, and the
 * worker reads them back from args by position. Two of the methods turn the caller's map into
 * CustomEventParam entries holding string values. The details method also stamps a tag per event
 * id, kept in a companion map shared across calls.
 */
package com.synolia.stat.api

import android.text.TextUtils
import com.yw.core.json.JList
import com.yw.core.task.TaskManager
import com.yw.core.task.Worker
import com.velraria.core.utils.UuidUtils
import com.synolia.stat.base.IEventListener
import com.synolia.stat.bean.CustomEventBean
import com.synolia.stat.bean.CustomEventBean.CustomEventParam
import com.synolia.stat.bean.CustomEventDetailsBean
import app.sdk.stat.bll.product.EventActionStatManager
import com.synolia.stat.bll.game.WZEventDetailsManager
import app.stat.game.event.WZEventActionManager
import java.util.concurrent.ConcurrentHashMap

class BehavStatImpl : BehaviorStatistics {
    companion object {
        @JvmStatic
        val instance = BehavStatImpl()

        /**
         * Holds the latest tag for each event id and is written from worker threads; entries are
         * replaced on each start event but not removed here.
         */
        private val gameEventDetailsTag: MutableMap<String, String> = ConcurrentHashMap()
    }




    override fun requestWZEventAction(eventId: String, params: Map<String, Any>, listener: IEventListener) {
        TaskManager.getInstance().executeSingleTask(object :
            Worker(eventId, params, listener){
            override fun work(vararg args: Any) {
                // Casts follow the Worker constructor order (eventId, params, listener); any
                // reordering there fails here with a ClassCastException.
                val eventId = args[0] as String
                val customEventParams = args[1] as Map<String, Any>?
                val listener = args[2] as IEventListener
                val bean = CustomEventBean()
                bean.eventKey = eventId
                bean.timeStamp = System.currentTimeMillis()

                // A null or empty map builds no param list, so eventParams is left untouched.
                if (customEventParams != null && customEventParams.isNotEmpty()) {
                    bean.eventParams = JList<CustomEventParam>()
                    for (key in customEventParams.keys) {
                        val param = CustomEventParam()
                        param.paramKey = key
                        // Each value is sent as its string form, for example 3 becomes "3" and a
                        // null value becomes "null".
                        param.paramValue = customEventParams[key].toString()
                        bean.eventParams.add(param)
                    }
                }
                WZEventActionManager.instance.request(bean, listener)
            }
        })
    }

    override fun requestEventAction(key: Int, value: String?, listener: IEventListener?) {
        // No conversion happens here; the nullable value and listener only move onto the worker
        // thread.
        TaskManager.getInstance().executeSingleTask(object : Worker(key, value, listener){
            override fun work(vararg args: Any) {
                val key = args[0] as Int
                val value = args[1] as String?
                val listener = args[2] as IEventListener?

                EventActionStatManager.getInstance().request(key, value, listener)
            }
        })
    }

    override fun requestWZEventDetails(eventId: String, timeType: Int, params: Map<String, Any>, listener: IEventListener) {
        // An empty id returns before queuing, so the listener is never called.
        if (TextUtils.isEmpty(eventId)) return
        TaskManager.getInstance().executeSingleTask(object :
            Worker(eventId, timeType, params, listener){
            override fun work(vararg args: Any) {
                val eventId = args[0] as String
                val timeType = args[1] as Int
                val customEventParams = args[2] as Map<String, Any>?
                val listener = args[3] as IEventListener
                // A start event (timeType 0) opens a new tag shared by the later details of this event
                if (timeType == 0) {
                    gameEventDetailsTag[eventId] = UuidUtils.randomUUID()
                }

                val bean = CustomEventDetailsBean()
                bean.eventKey = eventId
                bean.timeStamp = System.currentTimeMillis()
                bean.timeType = timeType
                // For id "x", timeType 0 stores a new UUID and a later timeType 1 reuses it;
                // without an earlier start the tag is null.
                bean.eventTag = gameEventDetailsTag[eventId]

                if (customEventParams != null && customEventParams.isNotEmpty()) {
                    bean.eventParams = JList<CustomEventParam>()
                    for (key in customEventParams.keys) {
                        val param = CustomEventParam()
                        param.paramKey = key
                        param.paramValue = customEventParams[key].toString()
                        bean.eventParams.add(param)
                    }
                }
                WZEventDetailsManager.instance.request(bean, listener)
            }
        })
    }
}

/*
 * Sends one custom event to a server through a shared singleton. request checks the bean, then
 * hands the bean and the listener to a thread-pool worker. The worker wraps the bean in a
 * one-element set and sends it with an HTTP callback. Success responses and thrown exceptions are
 * both logged and passed on to the optional listener.
 */
package app.stat.game.event

import android.text.TextUtils
import com.synolia.stat.base.IEventListener
import com.app.stat.request.game.EventActionRequest
import com.yw.core.json.JSet
import com.yw.core.net.HttpCallBack
import com.yw.core.task.TaskManager
import com.yw.core.task.Worker
import com.velraria.core.utils.LogUtils
import com.synolia.stat.bean.CustomEventBean

class WZEventActionManager {

    companion object {

        @get:Synchronized
        val instance: WZEventActionManager = WZEventActionManager()
    }

    /**
     * The lock covers only the hand-off to the pool, not the send, which runs later on another
     * thread.
     */
    @Synchronized
    fun request(bean: CustomEventBean?, listener: IEventListener?) {
        // A null bean, or one with an empty or null eventKey, is dropped without calling the
        // listener.
        if (bean == null || TextUtils.isEmpty(bean.eventKey)) return
        // The event is sent on a worker thread; bean and listener travel as worker arguments.
        TaskManager.getInstance().runOnThreadPool(object :
            Worker(bean, listener) {
            override fun work(vararg args: Any) {
                synchronized(this) {
                    // args keeps the Worker constructor order: index 0 is the bean and index 1 is
                    // the nullable listener.
                    val bean = args[0] as CustomEventBean
                    val listener = args[1] as IEventListener?
                    val list = JSet<CustomEventBean>()
                    list.add(bean)
                    try {
                        EventActionRequest(list).send("8952CVb28011e9a9289828a607PIYUT1",
                            object : HttpCallBack {
                                override fun onSuccess(response: String) {
                                    LogUtils.d("[stat] game event request success, response: $response")
                                    if (listener != null) {
                                        listener.onSuccess(response)
                                    }
                                }
                            })
                    } catch (e: Throwable) {
                        // Exceptions thrown while building or sending the request end up here, and
                        // a null message reaches onFail as an empty string.
                        LogUtils.e("[stat] game action, request fail", e)
                        if (listener != null) {
                            listener.onFail(e.message ?: "")
                        }
                    }
                }
            }
        })
    }
}

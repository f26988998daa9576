/*
 * Queues an event statistic in the background: the worker builds an EventActionStatRequest from
 * the key and value, then passes its success response, or any thrown error's message, to the
 * listener. getInstance returns one shared instance.
 */
package app.sdk.stat.bll.product

import android.text.TextUtils
import com.synolia.stat.base.IEventListener
import stat.request.product.EventActionStatRequest
import com.yw.core.net.HttpCallBack
import com.yw.core.task.TaskManager
import com.yw.core.task.Worker

class EventActionStatManager {

    @Synchronized
    fun request(key: Int, value: String?, listener: IEventListener?) {

        // A key of zero or less, or a null or empty value, returns at once with no listener
        // callback.
        if (key <= 0 || TextUtils.isEmpty(value)) return

        TaskManager.getInstance().executeBizSingleTask(object : Worker(key, value, listener) {
            override fun work(vararg args: Any?) {
                // The casts read the arguments by position, so they must match the order key,
                // value, listener passed to Worker.
                val s = args[0] as Int
                val mas = args[1] as String?
                val l = args[2] as IEventListener?

                try {
                    val req = EventActionStatRequest(s, mas!!)
                    req.request("00000000-0000-0000-0000-000000000000com.example.app", object : HttpCallBack {
                        override fun onSuccess(response: String) {
                            l?.onSuccess(response)
                        }

                    })
                } catch (th: Throwable) {
                    th.printStackTrace()
                    // A throwable with no message is reported to the listener as an empty string.
                    l?.onFail(th.message ?: "")
                }

            }

        })
    }

    companion object {

        private val instance = EventActionStatManager()

        @Synchronized
        fun getInstance(): EventActionStatManager {
            return instance
        }
    }
}

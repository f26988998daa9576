/*
 * Buffers analytics events as a JSON array string in preferences and uploads them in batches
 * through EventRecordRequest on a thread pool. request appends each event to the stored array and
 * to the in-memory waitForSave list, then starts upload once the stored count reaches minNum.
 * uploadByUser sends what is stored without that threshold. upload sends at most maxNum events,
 * keeps the rest in waitForSave, and after success writes waitForSave back as the stored list,
 * while isRequesting blocks overlapping uploads.
 */
package eventstat.active

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.velraria.core.utils.LogUtils
import com.velraria.core.utils.PrefsStore
import com.yw.core.json.JsonCodec
import com.yw.core.net.BaseRequest
import com.yw.core.net.HttpCallBack
import com.yw.core.task.Worker
import com.yw.core.task.TaskManager
import com.synolia.stat.bean.EventStatBean
import app.sdk.stat.net.request.EventRecordRequest
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.net.SocketTimeoutException

/**
 * Reached through the single instance, so the stored list, waitForSave and isRequesting are shared
 * by every caller; changing the public SP switches the preference key all methods use.
 */
class EventStatManager {

    /**
     * 是否正在请求中
     */
    private var isRequesting: Boolean = false
    //最大上报上限
    var maxNum: Int = 50
    //本地最小保存上限 如果为20 则达到20才会上传 不然在本地保存
    var minNum: Int = 5
    //本地存储的key 注意 每个类型的事件唯一key 业务逻辑获取时保持一致即可
    var SP: String = "eventList"
    //储存需要上传的列表 用于记录是否提交成功 并且清理储存的时候使用
    //这里记录这个列表  充当什么数据到本地，什么数据到一个临时保存列表
    private var waitForSave: MutableList<EventStatBean> = mutableListOf()

    /**
     * 主动上传事件列表
     */
    fun uploadByUser() {
        // While an upload is running this returns at once; the stored events wait for a later
        // call.
        if (isRequesting)
            return
        var jsonArray: JSONArray
        var eventListData = PrefsStore.getDefaultInstance().getString(SP, "")
        try {
            if (TextUtils.isEmpty(eventListData)) {
                LogUtils.i("EventStat", "eventListData is empty")
                return
            }
            jsonArray = JSONArray(eventListData)
            LogUtils.i(
                "EventStat",
                "jsonarray:${jsonArray}"
            )
        } catch (e: JSONException) {
            e.printStackTrace()
            LogUtils.d("EventStat", "parse eventlist error")
            return
        }
        // No minNum check applies here, so even one stored event is sent.
        upload(jsonArray)
    }

    private fun upload(jsonArray: JSONArray) {
        // Set first so a request call on another thread sees an upload running and does not start
        // its own.
        isRequesting = true;
        LogUtils.i(
            "EventStat",
            " eventlist upload"
        );
        val listData = JsonCodec.parseList(jsonArray, EventStatBean::class.java)

        var json = ""

        try {
            // With maxNum 50 and 60 stored events, the first 50 are sent and the last 10 become
            // waitForSave, which replaces the stored list after success.
            if (listData.size > maxNum) {
                val subList = listData.subList(0,maxNum)
                var subListToSave = listData.subList(maxNum,listData.size)

                LogUtils.d("EventStatSize","${subList.size}")
                LogUtils.d("EventStatSize","${subListToSave.size}")

                json = JSON.toJSONString(subList)
                //超出上限的部分留待下次上传
                try {
                    waitForSave = subListToSave
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }else{
                //把未提交的跟着已经提交的自动提交
                json = jsonArray.toString();
                try {
                    // Everything stored is being sent, so nothing is kept unless request adds
                    // events before the response.
                    waitForSave.clear()
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }

        }catch (e:Exception){
            e.printStackTrace()
            json = ""
        }

        LogUtils.i("EventStat", json)

        LogUtils.i("EventStat", JSON.toJSONString(waitForSave))

        val mJson = json;
        // Failed serialization leaves json empty and an empty list gives "[]"; neither sends, and
        // the else branch clears the flag.
        if (!TextUtils.isEmpty(json) && json != "[]")
            TaskManager.getInstance().runOnThreadPool(object : Worker() {
                override fun work(vararg args: Any) {
                    val mRequest: BaseRequest = EventRecordRequest(mJson)
                    try {
                        mRequest.request("YOUR_APP_KEY", object : HttpCallBack {
                            override fun onSuccess(response: String) {
                                LogUtils.i(
                                    "EventStat",
                                    " response, success: $response"
                                );
                                //提交成功以后 获取提交失败的部分 再保存到本地 后续再提交
                                LogUtils.d("EventStatSize","success"+waitForSave.size)

                                LogUtils.e("提交成功",response)

                                //保存到本地
                                synchronized(this@EventStatManager) {
                                    PrefsStore.getDefaultInstance().putString(
                                        SP,
                                        JSON.toJSONString(waitForSave)
                                    )
                                    isRequesting = false;
                                }
                            }
                        })
                    } catch (e: Throwable) {
                        LogUtils.e("提交异常",e.message)
                        // Compares the exact class, so only a plain SocketTimeoutException
                        // replaces the stored list with waitForSave; other throwables leave it
                        // unchanged for the next upload.
                        if (e.javaClass == SocketTimeoutException::class.java)
                        {
                            LogUtils.i("EventStatSize","timeout"+waitForSave.size)
                            PrefsStore.getDefaultInstance().putString(
                                SP,
                                JSON.toJSONString(waitForSave)
                            )
                        }
                        LogUtils.i(
                            "EventStat",
                            "[aderror] ad error response, success: $e"
                        );
                        e.printStackTrace();
                        isRequesting = false;
                    }
                }
            })
        else
            isRequesting = false;
    }

    /**
     * 点位上报
     */
    @Synchronized
    fun request(eventStat: EventStatBean) {
        var timeStamp = System.currentTimeMillis()
        var jsonArray: JSONArray
        var eventListData = PrefsStore.getDefaultInstance().getString(SP, "")
        try {
            var json = JSONObject()
            json.put("eventKey", eventStat.eventKey)
            json.put("eventParam", eventStat.eventParam)
            json.put("eventTime", timeStamp)
            // An absent or empty stored string starts a new array.
            if (eventListData == null || eventListData.length == 0) {
                jsonArray = JSONArray()
            } else {
                jsonArray = JSONArray(eventListData)
            }
            jsonArray.put(json)
            LogUtils.i(
                "EventStat",
                "jsonarray:${jsonArray}"
            )
            PrefsStore.getDefaultInstance().putString(SP, jsonArray.toString())

            //加入待保存列表
            var bean = EventStatBean()
            bean.eventTime = "$timeStamp"
            bean.eventKey = eventStat.eventKey
            bean.eventParam = eventStat.eventParam
            // Kept here too because a successful upload overwrites storage with this list, so an
            // event recorded during an in-flight upload survives that overwrite.
            waitForSave.add(bean)
        } catch (e: JSONException) {
            e.printStackTrace()
            LogUtils.e("error", "parse eventlist error")
            LogUtils.d("EventStat", "parse eventlist error")
            isRequesting = false
            return
        }
        //此时检测的SP的事件列表大於等于minNum条才能上傳
        LogUtils.d("EventStatSize", "jsonArray.length()：${jsonArray.length()}")
        LogUtils.e("提交池大小", "jsonArray.length()：${jsonArray.length()}")
        if (isRequesting)
            return
        // With minNum 5, the fifth stored event triggers an upload of all five, or of the first
        // maxNum if more have built up.
        if (jsonArray.length() >= minNum) {
            upload(jsonArray)
        } else {
            isRequesting = false;
        }
    }

    /**
     * 单例声明
     */
    companion object {
        /**
         * Created eagerly with the companion; getInstance always returns this object.
         */
        private val instance =
            EventStatManager();

        @Synchronized
        fun getInstance(): EventStatManager {
            return instance;
        }
    }
}

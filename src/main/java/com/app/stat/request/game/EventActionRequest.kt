/*
 * Builds an event-action statistics request: getAction fixes the endpoint path, and getParams adds
 * the event set, serialized as JSON, to the base parameters before passing them to ParamSigner.
 */
package com.app.stat.request.game

import com.yw.core.json.JSet
import com.yw.core.json.JsonCodec
import com.yw.core.net.BaseRequest
import com.velraria.core.utils.ParamSigner
import com.synolia.stat.bean.CustomEventBean

/**
 * 上报事件行为
 */
class EventActionRequest(private val eventInfoSet: JSet<CustomEventBean>?) : BaseRequest() {

    override fun getAction(): String {
        return "/api/wz/userStatistics/operateUactStat.jhtml"
    }

    override fun getParams(): Map<String, Any> {
        val encryptMap = getBaseParams()

        // A null or empty set leaves eventData out entirely.
        if (eventInfoSet != null && (eventInfoSet.size > 0)) {
            encryptMap["eventData"] = JsonCodec.setToJson(eventInfoSet, CustomEventBean::class.java)
        }
        return ParamSigner.getHttpParams(encryptMap)
    }
}

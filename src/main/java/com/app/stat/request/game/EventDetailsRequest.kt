/*
 * Builds an event-details statistics request: it posts CustomEventDetailsBean items to its own
 * endpoint, and getParams builds on getBaseParams and returns the map produced by ParamSigner.
 */
package com.app.stat.request.game

import com.yw.core.json.JSet
import com.yw.core.json.JsonCodec
import com.yw.core.net.BaseRequest
import com.velraria.core.utils.ParamSigner
import com.synolia.stat.bean.CustomEventDetailsBean

/**
 * 上报事件详情
 */
class EventDetailsRequest(private val eventDetailsInfoSet: JSet<CustomEventDetailsBean>?) : BaseRequest() {

    override fun getAction(): String {
        return "/api/wz/userStatistics/operateTimeUactStat.jhtml"
    }

    override fun getParams(): Map<String, Any> {
        val encryptMap = getBaseParams()

        // When the set is null or has no items, eventData is never added and only the base
        // parameters go out.
        if (eventDetailsInfoSet != null && (eventDetailsInfoSet.size > 0)) {
            encryptMap["eventData"] = JsonCodec.setToJson(
                eventDetailsInfoSet, CustomEventDetailsBean::class.java
            )
        }
        return ParamSigner.getHttpParams(encryptMap)
    }
}

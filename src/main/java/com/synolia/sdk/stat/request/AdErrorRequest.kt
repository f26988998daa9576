/*
 * Sends one ad error report to the error-stat action. The AdErrorInfo is serialized with JsonCodec
 * and sent as a JSON string, together with the type code, the base params and ParamSigner signing.
 */
package com.synolia.sdk.stat.request

import com.yw.core.json.JsonCodec
import com.yw.core.net.BaseRequest
import com.velraria.core.utils.ParamSigner
import com.synolia.sdk.stat.adinfo.AdErrorInfo

/**
 * 错误上报request
 */
class AdErrorRequest constructor(var type: Int, var adErrorInfo: AdErrorInfo) : BaseRequest() {

    /**
     * This is recomputed on each read, so changes made to adErrorInfo before getParams runs are
     * included.
     */
    val errorObject: String
        get() {
            val errorJSONObj = JsonCodec.toJson(adErrorInfo)
            return errorJSONObj.toString()
        }

    override fun getParams(): MutableMap<String, Any> {
        val params = createBaseParams()
        params["errorObject"] = errorObject
        params["type"] = this.type
        return ParamSigner.getHttpParams(params)
    }

    override fun getAction(): String {
        return "/ad/api/pad/error-stat"
    }

}

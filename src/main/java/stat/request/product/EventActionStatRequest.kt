/*
 * Builds a request that reports one integer stat key and its string value to a fixed action path,
 * after signing the parameters.
 */
package stat.request.product

import com.yw.core.net.BaseRequest
import com.velraria.core.utils.ParamSigner

class EventActionStatRequest(private val mKey: Int,
                             private val mValue: String): BaseRequest() {

    override fun getParams(): MutableMap<String, Any> {
        val params = defaultParams
        params["statKey"] = mKey
        params["statVal"] = mValue

        // getParams returns ParamSigner's result, not the unsigned map built above.
        return ParamSigner.getHttpParams(params)
    }

    override fun getAction(): String {
        return "/app/api/app/act/stat"
    }
}

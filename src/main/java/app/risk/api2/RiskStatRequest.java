/*
 * Request to the risk statistics path that sends the base parameters, a riskType entry and any
 * caller parameters, signed together as one map.
 */
package app.risk.api2;

import com.velraria.core.utils.ParamSigner;
import com.yw.core.net.BaseRequest;

import java.util.Map;

public class RiskStatRequest extends BaseRequest {
    private Map<String, Object> params;
    private String riskType;


    public RiskStatRequest(Map<String, Object> params, String riskType) {
        this.params = params;
        this.riskType = riskType;
    }

    @Override
    public String getPath() {
        return "/app/api/risk/stat";
    }

    @Override
    public Map<String, Object> getParams() throws Throwable {
        Map<String, Object> paramMap = createBaseParams();
        // riskType is added before the caller map is merged, so a riskType key inside params
        // overrides this value; a null riskType is still put.
        paramMap.put("riskType", riskType);
        if (params != null) {
            paramMap.putAll(params);
        }
        return ParamSigner.signParams(paramMap);
    }
}

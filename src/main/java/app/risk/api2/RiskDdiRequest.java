/*
 * Request to the DDI risk path that lays caller-supplied parameters over the base parameters and
 * signs the combined map.
 */
package app.risk.api2;

import com.velraria.core.utils.ParamSigner;
import com.yw.core.net.BaseRequest;

import java.util.Map;

public class RiskDdiRequest extends BaseRequest {
    private Map<String, Object> params;

    public RiskDdiRequest(Map<String, Object> params) {
        this.params = params;
    }

    @Override
    public String getPath() {
        return "/user/api/ddi/risk";
    }

    @Override
    public Map<String, Object> getParams() throws Throwable {
        Map<String, Object> paramMap = createBaseParams();
        if (params != null) {
            // A caller entry replaces a base entry with the same key; a null map sends only the
            // signed base set.
            paramMap.putAll(params);
        }
        return ParamSigner.signParams(paramMap);
    }
}

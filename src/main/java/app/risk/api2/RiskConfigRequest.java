/*
 * Builds the request for the risk configuration path; its parameters are only the default set that
 * ParamSigner produces and signs.
 */
package app.risk.api2;

import com.velraria.core.utils.ParamSigner;
import com.yw.core.net.BaseRequest;

import java.util.Map;

public class RiskConfigRequest extends BaseRequest {

    public RiskConfigRequest() {

    }

    @Override
    public String getPath() {
        return "/app/api/risk/cfg";
    }

    @Override
    public Map<String, Object> getParams() throws Throwable {

        return ParamSigner.signDefaultParams();
    }
}

/*
 * Builds the request for the event record API by taking the common parameters, adding the events
 * string parsed as JSON under "eventList", and signing the result.
 */
package app.sdk.stat.net.request;

import com.yw.core.net.BaseRequest;
import com.velraria.core.utils.ParamSigner;

import java.util.Map;

public class EventRecordRequest extends BaseRequest {

    String events;

    public EventRecordRequest(String events) {
        this.events = events;
    }

    @Override
    public Map<String, Object> buildParams() throws Throwable {
        Map<String, Object> params = commonParams();

        // Null or empty events leave "eventList" out, and a parse failure propagates out of
        // buildParams.
        if (events != null && events.length() > 0) {
            params.put("eventList", com.alibaba.fastjson.JSON.parse(events));
        }
        return ParamSigner.signParams(params);
    }

    @Override
    public String getApiPath() {
        return "/app/api/event/record";
    }

}

/*
 * Requests the over-page result for one log id and hands it to a ResultCallback. The request goes
 * out through the shared ExperienceApi service. The raw JSON body returns in onRawResponse and is
 * parsed with the shared Gson instance into an HttpResponse that wraps an OverPageResult. That
 * data object goes to onSuccess with the raw body attached, while transport failures reach onError
 * unchanged.
 */
package app.voice.login;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltara.speech.net.ApiException;
import com.meltara.speech.net.JsonResponseCallback;
import com.meltara.speech.net.RequestParams;
import com.meltara.speech.net.ResultCallback;
import com.meltara.speech.report.ExperienceApi;
import com.meltara.speech.download.GsonHolder;
import com.meltara.speech.voicereadsdk.bean.HttpResponse;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.constant.VoiceConstant;

import java.lang.reflect.Type;
import java.util.HashMap;

public class OverPageRequester {
    public void request(String str, final ResultCallback<OverPageResult> resultCallback) {
        ExperienceApi api = ExperienceApi.Holder.INSTANCE;
        HashMap<String, Object> map = new HashMap<>();
        map.put("logId", str);
        // fromPage is the fixed integer 3 on every call, and the caller has no way to change it.
        map.put("fromPage", 3);
        api.service.reportOverPage(RequestParams.create(map)).enqueue(new JsonResponseCallback() {
            @Override
            public void onRawResponse(String str2) {
                // The anonymous TypeToken subclass keeps the generic argument, so Gson builds an
                // OverPageResult for the data field instead of a generic map.
                Type type = new TypeToken<HttpResponse<OverPageResult>>() {
                }.getType();
                Gson gson = GsonHolder.gson;
                Object parsed;
                try {
                    // Any exception from parsing, such as malformed JSON, is printed and turned
                    // into null, so it takes the error branch below instead of escaping the
                    // callback.
                    parsed = gson.fromJson(str2, type);
                } catch (Exception e) {
                    e.printStackTrace();
                    parsed = null;
                }
                HttpResponse httpResponse = (HttpResponse) parsed;
                // If parsing fails, the body is empty or it carries no data, the caller hears a network error.
                if (httpResponse != null && httpResponse.getData() != null) {
                    OverPageResult overPageResult = (OverPageResult) httpResponse.getData();
                    // The full unparsed body is stored on the result next to the parsed fields.
                    overPageResult.setRawData(str2);
                    resultCallback.onSuccess(overPageResult);
                } else {
                    resultCallback.onError(new ApiException(VoiceConstant.NET_ERROR_CODE, VoiceConstant.NET_ERROR_MSG));
                }
            }

            @Override
            public void onError(ApiException apiException) {
                // Transport errors are forwarded as they are, without the fixed network-error code
                // used above.
                resultCallback.onError(apiException);
            }
        });
    }
}

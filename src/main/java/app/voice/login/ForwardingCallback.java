/*
 * Adapts a JsonResponseCallback to an HttpCallback: the raw response string goes to onSuccess
 * unparsed, and any ApiException goes to onError unchanged.
 */
package app.voice.login;

import com.meltara.speech.net.ApiException;
import com.meltara.speech.net.HttpCallback;
import com.meltara.speech.net.JsonResponseCallback;

public class ForwardingCallback extends JsonResponseCallback {
    public final HttpCallback callback;

    public ForwardingCallback(OverPageRequester overPageRequester, HttpCallback httpCallback) {
        this.callback = httpCallback;
    }

    @Override
    public void onError(ApiException apiException) {
        this.callback.onError(apiException);
    }

    @Override
    public void onRawResponse(String str) {
        this.callback.onSuccess(str);
    }
}

/*
 * Turns a Retrofit ResponseBody callback into two outcomes: onRawResponse with the body text when
 * the HTTP call succeeds and its JSON code is 200, or onError with an ApiException otherwise. HTTP
 * failures carry status code and message, JSON failures carry code and msg, and unreadable bodies
 * or transport failures map to the network error constants.
 */
package com.meltara.speech.net;

import com.meltara.speech.voicereadsdk.constant.VoiceConstant;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * JSON 网络响应回调
 */
public abstract class JsonResponseCallback implements Callback<ResponseBody> {

    /**
     * onRawResponse receives the whole body text, not only "data". A missing "code" reads as 0 and is
     * reported as an error.
     */
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ApiException exception;
        String successBody = null;
        if (response.isSuccessful()) {
            try {
                // string() consumes the body, so it is read once and the text kept.
                String bodyStr = response.body().string();
                JSONObject jsonObject = new JSONObject(bodyStr);
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");

                if (code == 200) {
                    successBody = bodyStr;
                    exception = null;
                } else {
                    exception = new ApiException(code, msg);
                }
            } catch (Throwable throwable) {
                // Any read or parse failure, such as a non-JSON body, becomes the generic network
                // error without its cause.
                exception = new ApiException(VoiceConstant.NET_ERROR_CODE, VoiceConstant.NET_ERROR_MSG);
            }
        } else {
            exception = new ApiException(response.code(), response.message());
        }
        // onRawResponse runs outside the try, so an exception it throws propagates instead of
        // reaching onError.
        if (exception == null) {
            onRawResponse(successBody);
            return;
        }
        onError(exception);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Here the cause t is kept on the exception.
        onError(new ApiException(VoiceConstant.NET_ERROR_CODE, VoiceConstant.NET_ERROR_MSG, t));
    }

    public abstract void onRawResponse(String data);

    public abstract void onError(ApiException exception);
}

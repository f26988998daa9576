/*
 * Adapts a Retrofit callback for HttpResponse bodies to ResultCallback, routing each outcome to
 * onSuccess or onError.
 */
package com.meltara.speech.net;

import com.meltara.speech.voicereadsdk.bean.HttpResponse;
import com.meltara.speech.voicereadsdk.constant.VoiceConstant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Gson 自动解析的响应回调
 */
public abstract class HttpCallback<T> implements Callback<HttpResponse<T>>,ResultCallback<T> {

    @Override
    public void onResponse(Call<HttpResponse<T>> call, Response<HttpResponse<T>> response) {
        if (response.isSuccessful()) {
            HttpResponse<T> dataHttpResponse = response.body();
            // HTTP success is not enough: the body's code must also be 200, otherwise the body's
            // code and msg become the error.
            if (dataHttpResponse.getCode() == 200) {
                onSuccess(dataHttpResponse.getData());
            } else {
                onError(new ApiException(dataHttpResponse.getCode(), dataHttpResponse.getMsg()));
            }
        } else {
            onError(new ApiException(response.code(), response.message()));
        }
    }

    @Override
    public void onFailure(Call<HttpResponse<T>> call, Throwable t) {
        // Transport failures use the fixed network error code and keep the Throwable as the cause.
        onError(new ApiException(VoiceConstant.NET_ERROR_CODE, VoiceConstant.NET_ERROR_MSG, t));
        t.printStackTrace();
    }

    /**
     * By default errors are ignored; subclasses override this to handle them.
     */
    @Override
    public void onError(ApiException e) {

    }

    @Override
    public abstract void onSuccess(T data);

}

package com.meltara.speech.interceptor;

import com.meltara.speech.download.SpStorage;
import com.meltara.speech.voicereadsdk.constant.SDKConstant;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the signed-in token (SpStorage's speech_token, empty before the login) and the SDK version
 * to every request.
 */
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("token", SpStorage.getSpeechToken())
                .header("sdkVersion", SDKConstant.SDK_VERSION_NAME)
                .build();
        return chain.proceed(request);
    }
}

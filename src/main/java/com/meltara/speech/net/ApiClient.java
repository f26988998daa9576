/*
 * Supplies one shared ApiClient whose createService builds a Retrofit service for a given base
 * URL. Each call assembles a new OkHttpClient with 20-second timeouts, a HeaderInterceptor and no
 * proxy, and a Retrofit instance that converts with the shared Gson and delivers callbacks on the
 * main thread. That Gson parses HttpResponse<RetryInstallResult> through HttpResponseDeserializer.
 */
package com.meltara.speech.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meltara.speech.interceptor.HeaderInterceptor;
import com.meltara.speech.interceptor.HttpLoggingInterceptor2;
import com.meltara.speech.voicereadsdk.bean.HttpResponse;
import com.meltara.speech.voicereadsdk.bean.resp.RetryInstallResult;

import java.lang.reflect.Type;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * The adapter is keyed on this exact generic type, so other HttpResponse types use Gson's
     * default handling.
     */
    public Gson gson = new GsonBuilder()
            .registerTypeAdapter(new TypeToken<HttpResponse<RetryInstallResult>>() {}.getType(), new HttpResponseDeserializer())
            .create();

    /**
     * Class initialization creates INSTANCE once, the first time getInstance touches the holder.
     */
    public static class ApiClientHolder {
        public final static ApiClient INSTANCE = new ApiClient();
    }

    public static ApiClient getInstance() {
        return ApiClient.ApiClientHolder.INSTANCE;
    }

    /**
     * Nothing is cached: two calls, even with the same url, produce separate Retrofit and
     * OkHttpClient instances.
     */
    public <T> T createService(String url, Class<T> service) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                // As Retrofit does on Android: answers reach the callbacks on the main thread (also on the JVM).
                .callbackExecutor(command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command));

        // 日志拦截器只被创建, 未加入客户端
        HttpLoggingInterceptor2 logging = new HttpLoggingInterceptor2(HttpLoggingInterceptor2.LogConfig.DEFAULT);
        logging.level = HttpLoggingInterceptor2.LogLevel.BODY;
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor());

        // Requests connect directly, ignoring any system proxy setting.
        httpClient.proxy(Proxy.NO_PROXY);
        return builder.client(httpClient.build())
                .build()
                .create(service);
    }

    public static class HttpResponseDeserializer implements JsonDeserializer {
        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            HttpResponse<RetryInstallResult> result = new HttpResponse<>();
            JsonObject jsonObject = json.getAsJsonObject();
            // The body must contain code and msg keys.
            result.setCode(jsonObject.get("code").getAsInt());
            result.setMsg(jsonObject.get("msg").getAsString());

            // data is taken as its JSON text, so an empty array arrives as the string [].
            String data = jsonObject.get("data").toString();
            // For any code other than 200, data stays unset on the result.
            if (result.getCode() == 200) {
                if (!TextUtils.isEmpty(data)) {
                    // An empty array becomes a blank RetryInstallResult instead of being parsed as
                    // an object.
                    if (TextUtils.equals("[]",data)){
                        result.setData(new RetryInstallResult());
                    }else {
                        result.setData(context.deserialize(jsonObject.get("data"), RetryInstallResult.class));
                    }
                } else {
                    result.setData(new RetryInstallResult());
                }
            }
            return result;
        }
    }
}

package com.dallanor.common.net.http;

import com.dallanor.common.net.intercept.HttpLogger;
import com.dallanor.common.net.intercept.IoMainCallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API services: OkHttp, Gson bodies, and calls adapted by
 * IoMainCallAdapterFactory (IO thread, decrypted ResultBean, main-thread delivery); requests and
 * replies are logged in full through HttpLogger.
 */
public class RetrofitManager {
    private static final long TIMEOUT_SECONDS = 15;

    public static <T> T getService(Class<T> service, String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new HttpLoggingInterceptor(new HttpLogger()).setLevel(HttpLoggingInterceptor.Level.BODY))
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(IoMainCallAdapterFactory.createWithScheduler())
                .build()
                .create(service);
    }
}

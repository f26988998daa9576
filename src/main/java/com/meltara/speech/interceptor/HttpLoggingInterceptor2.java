package com.meltara.speech.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and its answer under the config's tag, at the chosen level.
 */
public class HttpLoggingInterceptor2 implements Interceptor {

    public enum LogLevel {NONE, BASIC, BODY}

    public static class LogConfig {
        public static final LogConfig DEFAULT = new LogConfig("VoiceHttp");
        public final String tag;

        public LogConfig(String tag) {
            this.tag = tag;
        }
    }

    public final LogConfig config;
    public LogLevel level = LogLevel.NONE;

    public HttpLoggingInterceptor2(LogConfig config) {
        this.config = config;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == LogLevel.NONE) {
            return chain.proceed(request);
        }
        Log.d(config.tag, "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        if (level == LogLevel.BODY) {
            Log.d(config.tag, "<-- " + response.code() + " " + response.peekBody(64 * 1024).string());
        } else {
            Log.d(config.tag, "<-- " + response.code() + " " + request.url());
        }
        return response;
    }
}

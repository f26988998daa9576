package com.dallanor.common.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson in one place: server payloads and saved configs are read and written through it.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }
}

/*
 * Serialises and parses through one static Gson, with a Type overload for generic targets such as
 * lists. toJsonObject instead builds an org.json object for callers that walk JSON by key, and
 * throws JSONException on malformed text.
 */
package com.hz.lib.xutil.net;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

/** JSON through one shared Gson. */
public final class GsonUtils {
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static JSONObject toJsonObject(String json) throws JSONException {
        return new JSONObject(json);
    }
}

/*
 * Static entry points for JSON conversion: each method returns null for null input and otherwise
 * delegates to JsonBean, JList, JSet or JsonHelper. The String overloads first parse the text with
 * org.json; empty text yields null without logging, and malformed text, like any other failure, is
 * logged and yields null.
 */
package com.yw.core.json;

import com.velraria.core.utils.LogUtil;

import com.hz.sdk.core.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonCodec {

    public static <T extends JsonBean> JSONObject toJson(T data) {
        if (data != null) {
            return data.toJson();
        }
        return null;
    }

    public static <T extends JsonBean> T parseObject(JSONObject data, Class<T> cls) {
        if (data != null) {
            return (T) JsonHelper.parseObject(data, cls);
        }
        return null;
    }

    /**
     * Catches Throwable, so a parse error never reaches the caller; null is the only failure
     * signal.
     */
    public static <T extends JsonBean> T parseObject(String jsonStr, Class<T> cls) {
        try {
            if (jsonStr != null && jsonStr.length() > 0) {
                return parseObject(new JSONObject(jsonStr), cls);
            }
        } catch (Throwable e) {
            LogUtil.logError(StringDecoder.decode("", "") + e);
        }
        return null;
    }

    /**
     * The caller passes the element class because generic types are erased at runtime; elements of
     * classes other than boxed scalars, String or JsonBean subclasses are left out of the array.
     */
    public static <T> JSONArray listToJson(JList<T> data, Class<T> cls) {
        if (data != null) {
            return data.toJsonArray(cls);
        }
        return null;
    }

    /**
     * JsonHelper.parseList logs any error and returns null rather than a partly filled list.
     */
    public static <T> JList<T> parseList(JSONArray data, Class<T> cls) {
        if (data != null) {
            return JsonHelper.parseList(data, cls);
        }
        return null;
    }

    public static <T> JList<T> parseList(String jsonStr, Class<T> cls) {
        try {
            if (jsonStr != null && jsonStr.length() > 0) {
                return parseList(new JSONArray(jsonStr), cls);
            }
        } catch (Throwable e) {
            LogUtil.logError(StringDecoder.decode("", "") + e);
        }
        return null;
    }

    public static <T> JSONArray setToJson(JSet<T> data, Class<T> cls) {
        if (data != null) {
            return data.toJsonArray(cls);
        }
        return null;
    }

    public static <T> JSet<T> parseSet(JSONArray data, Class<T> cls) {
        if (data != null) {
            return JsonHelper.parseSet(data, cls);
        }
        return null;
    }

    public static <T> JSet<T> parseSet(String jsonStr, Class<T> cls) {
        try {
            if (jsonStr != null && jsonStr.length() > 0) {
                return parseSet(new JSONArray(jsonStr), cls);
            }
        } catch (Throwable e) {
            LogUtil.logError(StringDecoder.decode("", "") + e);
        }
        return null;
    }
}

/*
 * Stores typed values in SharedPreferences as JSON that pairs each value with the string
 * DateUtils.formatNow() returned at save time. A value is read back only while formatNow() still
 * returns that same string; otherwise the caller's default is returned. The key-only methods use
 * one fixed file and the name methods open a named private file; both delegate to the methods
 * taking a SharedPreferences, where the wrapping, parsing and date check happen. Writes commit
 * synchronously and return the commit result, while reads catch exceptions and fall back to the
 * default.
 */
package com.dallanor.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.hz.lib.xutil.AppContext;

import java.util.Map;

/**
 * <pre>
 *     desc   : 按天有效的sp工具，数据只在保存当天可读取
 * </pre>
 */
final public class HardwareInfoUtils {


    /**
     * Throwing here also blocks instantiation through reflection, so the class holds static
     * methods only.
     */
    private HardwareInfoUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    ///////////////////////////////////////////////////////////////////////////
    // 按文件名获取SharedPreferences
    ///////////////////////////////////////////////////////////////////////////
    public static SharedPreferences getPreferences(String name) {
        // Android caches SharedPreferences by name, so repeated calls with the same name share one
        // instance.
        return AppContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 获取保存的数据
    ///////////////////////////////////////////////////////////////////////////
    public static String getString(String key, String defaultValue) {
        return getString(getTodayPreferences(), key, defaultValue);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 默认保存当天数据的文件
    ///////////////////////////////////////////////////////////////////////////
    public static SharedPreferences getTodayPreferences() {
        // All key-only overloads read and write this one file, so their keys share a single
        // namespace.
        return getPreferences("TODAY_SP_1");
    }

    /**
     * 保存数据
     *
     * @param key          关键字
     * @param defaultValue 值  只支持以下数据类型
     *                     String Integer Boolean Float Long
     *                     其它类型将自动转为String
     */
    public static boolean putValue(String key, Object defaultValue) {
        // Differs from the named overload only in the fixed file; type dispatch happens in the
        // SharedPreferences form.
        return putValue(getTodayPreferences(), key, defaultValue);
    }

    public static boolean putString(String key, String value) {
        return putString(getTodayPreferences(), key, value);
    }

    public static int getInt(String key, int defaultValue) {
        return getInt(getTodayPreferences(), key, defaultValue);
    }

    public static boolean putInt(String key, int value) {
        return putInt(getTodayPreferences(), key, value);
    }

    public static float getFloat(String key, float defaultValue) {
        return getFloat(getTodayPreferences(), key, defaultValue);
    }

    public static boolean putFloat(String key, float value) {
        return putFloat(getTodayPreferences(), key, value);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean(getTodayPreferences(), key, defaultValue);
    }

    public static boolean putBoolean(String key, boolean value) {
        return putBoolean(getTodayPreferences(), key, value);
    }

    public static long getLong(String key, long defaultValue) {
        return getLong(getTodayPreferences(), key, defaultValue);
    }

    public static boolean putLong(String key, long value) {
        return putLong(getTodayPreferences(), key, value);
    }

    public static Object getValue(String key, Object defaultValue) {
        return getValue(getTodayPreferences(), key, defaultValue);
    }


    ///////////////////////////////////////////////////////////////////////////
    // 自定义获取保存的数据(key,name)
    ///////////////////////////////////////////////////////////////////////////
    public static String getString(String name, String key, String defaultValue) {
        return getString(getPreferences(name), key, defaultValue);
    }

    /**
     * 保存数据
     *
     * @param name         文件名
     * @param key          关键字
     * @param defaultValue 值  只支持以下数据类型
     *                     String Integer Boolean Float Long
     *                     其它类型将自动转为String
     */
    public static boolean putValue(String name, String key, Object defaultValue) {
        return putValue(getPreferences(name), key, defaultValue);
    }

    public static boolean putString(String name, String key, String value) {
        return putString(getPreferences(name), key, value);
    }

    public static int getInt(String name, String key, int defaultValue) {
        return getInt(getPreferences(name), key, defaultValue);
    }

    public static boolean putInt(String name, String key, int value) {
        return putInt(getPreferences(name), key, value);
    }

    public static float getFloat(String name, String key, float defaultValue) {
        return getFloat(getPreferences(name), key, defaultValue);
    }

    public static boolean putFloat(String name, String key, float value) {
        return putFloat(getPreferences(name), key, value);
    }

    public static boolean getBoolean(String name, String key, boolean defaultValue) {
        return getBoolean(getPreferences(name), key, defaultValue);
    }

    public static boolean putBoolean(String name, String key, boolean value) {
        return putBoolean(getPreferences(name), key, value);
    }

    public static long getLong(String name, String key, long defaultValue) {
        return getLong(getPreferences(name), key, defaultValue);
    }

    public static boolean putLong(String name, String key, long value) {
        return putLong(getPreferences(name), key, value);
    }

    public static Object getValue(String name, String key, Object defaultValue) {
        return getValue(getPreferences(name), key, defaultValue);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 直接的sharedPreferences 获取保存的数据
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 获取保存的数据，只有保存日期是今天时才返回保存的值
     */
    public static String getString(SharedPreferences sp, String key, String defaultValue) {
        try {
            // Every typed value is stored as a JSON string, so even the int, float, boolean and
            // long readers use getString, and an empty string marks a missing key; a non-String
            // value stored under the key by other code makes SharedPreferences throw
            // ClassCastException, which ends in the catch.
            String toStr = sp.getString(key, "");
            if (!TextUtils.isEmpty(toStr)) {
                // The anonymous TypeToken keeps the generic argument, so the parser builds a
                // String value rather than an untyped object.
                SpTimeValueBean<String> bean = JsonUtils.fromJson(toStr, new TypeToken<SpTimeValueBean<String>>() {
                }.getType());
                String todayKey = DateUtils.formatNow();
                // Example: a value saved while formatNow() gave A is returned while it still gives
                // A; once it gives B the entry stays on disk but is ignored, and defaultValue
                // comes back.
                if (todayKey.equals(bean.getKey())) {
                    return bean.getValue();
                }
            }
        } catch (Exception e) {
            // Parse and read failures are only printed; the caller just sees defaultValue.
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * 获取保存的数据
     */
    public static int getInt(SharedPreferences sp, String key, int defaultValue) {
        try {
            String toStr = sp.getString(key, "");
            if (!TextUtils.isEmpty(toStr)) {
                SpTimeValueBean<Integer> bean = JsonUtils.fromJson(toStr, new TypeToken<SpTimeValueBean<Integer>>() {
                }.getType());
                String todayKey = DateUtils.formatNow();
                if (todayKey.equals(bean.getKey())) {
                    // Auto-unboxing: an entry with no value yields null here, which throws
                    // NullPointerException and also ends in the catch with the default.
                    return bean.getValue();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * 获取保存的数据
     */
    public static float getFloat(SharedPreferences sp, String key, float defaultValue) {
        try {
            String toStr = sp.getString(key, "");
            if (!TextUtils.isEmpty(toStr)) {
                SpTimeValueBean<Float> bean = JsonUtils.fromJson(toStr, new TypeToken<SpTimeValueBean<Float>>() {
                }.getType());
                String todayKey = DateUtils.formatNow();
                if (todayKey.equals(bean.getKey())) {
                    return bean.getValue();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * 获取保存的数据
     */
    public static boolean getBoolean(SharedPreferences sp, String key, boolean defaultValue) {
        try {
            String toStr = sp.getString(key, "");
            if (!TextUtils.isEmpty(toStr)) {
                SpTimeValueBean<Boolean> bean = JsonUtils.fromJson(toStr, new TypeToken<SpTimeValueBean<Boolean>>() {
                }.getType());
                String todayKey = DateUtils.formatNow();
                if (todayKey.equals(bean.getKey())) {
                    return bean.getValue();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * 获取保存的数据
     */
    public static long getLong(SharedPreferences sp, String key, long defaultValue) {
        try {
            String toStr = sp.getString(key, "");
            if (!TextUtils.isEmpty(toStr)) {
                // The Long TypeToken makes the parsed number a Long, so large values are read
                // without going through a double.
                SpTimeValueBean<Long> bean = JsonUtils.fromJson(toStr, new TypeToken<SpTimeValueBean<Long>>() {
                }.getType());
                String todayKey = DateUtils.formatNow();
                if (todayKey.equals(bean.getKey())) {
                    return bean.getValue();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * 获取保存的数据，类型由默认值决定
     */
    public static Object getValue(SharedPreferences sp, String key, Object defaultValue) {
        try {
            // The runtime type of defaultValue chooses the reader, so an Integer default reads
            // through getInt; a null default or any other type skips the lookup and returns
            // defaultValue unchanged.
            if (defaultValue instanceof String) {
                return getString(sp, key, (String) defaultValue);
            } else if (defaultValue instanceof Integer) {
                return getInt(sp, key, (Integer) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                return getBoolean(sp, key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Float) {
                return getFloat(sp, key, (Float) defaultValue);
            } else if (defaultValue instanceof Long) {
                return getLong(sp, key, (Long) defaultValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Because putValue stores other types as text, such entries come back through this method
        // only when the default is a String.
        return defaultValue;
    }

    /**
     * 保存数据，同时记录保存日期
     */
    public static boolean putString(SharedPreferences sp, String key, String value) {
        // Wraps the value with the current formatNow() string so that readers can reject it later;
        // commit blocks until the write finishes and returns false if it fails.
        SpTimeValueBean<String> bean = new SpTimeValueBean<>(DateUtils.formatNow(), value);
        return sp.edit().putString(key, JsonUtils.toJson(bean)).commit();
    }

    /**
     * 保存数据
     */
    public static boolean putInt(SharedPreferences sp, String key, int value) {
        SpTimeValueBean<Integer> bean = new SpTimeValueBean<>(DateUtils.formatNow(), value);
        return sp.edit().putString(key, JsonUtils.toJson(bean)).commit();
    }

    /**
     * 保存数据
     */
    public static boolean putFloat(SharedPreferences sp, String key, float value) {
        SpTimeValueBean<Float> bean = new SpTimeValueBean<>(DateUtils.formatNow(), value);
        return sp.edit().putString(key, JsonUtils.toJson(bean)).commit();
    }

    /**
     * 保存数据
     */
    public static boolean putBoolean(SharedPreferences sp, String key, boolean value) {
        SpTimeValueBean<Boolean> bean = new SpTimeValueBean<>(DateUtils.formatNow(), value);
        return sp.edit().putString(key, JsonUtils.toJson(bean)).commit();
    }

    /**
     * 保存数据
     */
    public static boolean putLong(SharedPreferences sp, String key, long value) {
        SpTimeValueBean<Long> bean = new SpTimeValueBean<>(DateUtils.formatNow(), value);
        return sp.edit().putString(key, JsonUtils.toJson(bean)).commit();
    }

    /**
     * 保存数据
     *
     * @param sp           文件
     * @param key          关键字
     * @param defaultValue 值  只支持以下数据类型
     *                     String Integer Boolean Float Long
     *                     其它类型将自动转为String
     */
    public static boolean putValue(SharedPreferences sp, String key, Object defaultValue) {
        // Boxed Integer, Boolean, Float and Long keep their types, checked in this order; a
        // Double, for example, falls through and is saved as text.
        if (defaultValue instanceof String) {
            return putString(sp, key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return putInt(sp, key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return putBoolean(sp, key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return putFloat(sp, key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return putLong(sp, key, (Long) defaultValue);
        }
        return putString(sp, key, ObjectUtils.toStringValue(defaultValue));
    }

    /**
     * 清空所有保存的数据
     */
    public static boolean clearAll(SharedPreferences sp) {
        // Removes every key in this file, both current and stale entries.
        return sp.edit().clear().commit();
    }

    /**
     * 移除key保存的数据
     */
    public static boolean remove(SharedPreferences sp, String key) {
        return sp.edit().remove(key).commit();
    }

    /**
     * 判断是否包含key保存的数据
     */
    public static boolean contains(SharedPreferences sp, String key) {
        // Checks only that the key is present, so an entry saved under an earlier formatNow()
        // value still counts even though the getters return the default for it.
        return sp.contains(key);
    }

    /**
     * 获取所有保存的数据，出错时返回null
     */
    public static Map<String, ?> getAll(SharedPreferences sp) {
        try {
            // Entries come back as the raw stored JSON strings with their date keys, not filtered
            // by date.
            return sp.getAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null rather than an empty map, so callers must check for null.
        return null;
    }
}

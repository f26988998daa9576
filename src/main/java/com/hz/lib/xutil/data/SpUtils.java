/*
 * Stores typed values in Android SharedPreferences as JSON strings, each wrapped in a
 * SpTimeValueBean that pairs the value with the current SpTypeKey.getTypeKey(). Readers parse that
 * JSON and return the stored value only when its key equals the current type key, so entries
 * written under another key read back as the caller's default. Each type has three entry points:
 * one on the "TODAY_SP" file, one that takes a preferences file name, and one that takes a
 * SharedPreferences, which the other two delegate to. Writes use commit(), so they block until the
 * data is written and return whether it succeeded.
 */
package com.hz.lib.xutil.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.hz.lib.xutil.AppContext;
import com.hz.lib.xutil.common.StringUtils;
import com.hz.lib.xutil.net.GsonUtils;
import com.dallanor.common.utils.SpTimeValueBean;

import java.util.Map;

public final class SpUtils {

    private SpUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Each name maps to its own private preferences file, and calls with the same name reach the
     * same data.
     */
    public static SharedPreferences getPreferences(String preferencesName) {
        return AppContext.getContext().
                getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    /**
     * 获取今天的SP
     */
    public static SharedPreferences getTodaySp() {
        // This is the file used by every overload that takes neither a SharedPreferences nor a
        // file name.
        return getPreferences("TODAY_SP");
    }


    /**
     * 清空整个SharedPreferences
     */
    public static boolean clear(SharedPreferences sp) {
        // Removes every entry in the file, including ones not written through this class, and
        // writes synchronously.
        return sp.edit().clear().commit();
    }

    /**
     * 删除指定key
     */
    public static boolean removeKey(SharedPreferences sp, String key) {
        // Removes the stored JSON entry, whatever type was written under the key.
        return sp.edit().remove(key).commit();
    }

    /**
     * 获取所有数据
     */
    public static Map<String, ?> getAll(SharedPreferences sp) {
        // Values come back as the raw stored JSON strings, not unwrapped. Null is returned if
        // reading fails.
        Map<String, ?> map = null;
        try {
            map = sp.getAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 是否包含指定key
     */
    public static boolean contains(SharedPreferences sp, String key) {
        // True for any entry under the key, even one whose type key no longer matches and that the
        // getters therefore ignore.
        return sp.contains(key);
    }

    public static boolean putObject(String key, Object obj) {
        return putObject(getTodaySp(), key, obj);
    }

    /**
     * 存放数据
     */
    public static boolean putObject(SharedPreferences sp, String key, Object obj) {
        // Dispatches on the runtime type. Any other type, such as Double, is stored as the text
        // from StringUtils.toString, so it reads back only through getString.
        if (obj instanceof String) {
            String temp = (String) obj;
            return putString(sp, key, temp);
        } else if (obj instanceof Integer) {
            int temp = (Integer) obj;
            return putInt(sp, key, temp);
        } else if (obj instanceof Boolean) {
            boolean temp = (Boolean) obj;
            return putBoolean(sp, key, temp);
        } else if (obj instanceof Float) {
            float temp = (Float) obj;
            return putFloat(sp, key, temp);
        } else if (obj instanceof Long) {
            long temp = (Long) obj;
            return putLong(sp, key, temp);
        }
        return putString(sp, key, StringUtils.toString(obj));
    }

    /**
     * Resolves the file by name on each call, then stores the value exactly as putString does.
     */
    public static boolean putStringInSp(String name, String key, String value) {
        return putString(getPreferences(name), key, value);
    }

    public static boolean putString(String key, String value) {
        return putString(getTodaySp(), key, value);
    }

    public static boolean putString(SharedPreferences sp, String key, String value) {
        // The value is never stored raw. The bean carrying the current type key is serialized by
        // GsonUtils and saved under key, so a plain sp.getString(key) returns that JSON rather
        // than the value.
        SpTimeValueBean<String> timeValueBean = new SpTimeValueBean<String>(SpTypeKey.getTypeKey(), value);
        String valueStr = GsonUtils.toJson(timeValueBean);
        return sp.edit().putString(key, valueStr).commit();
    }

    public static boolean putObjectInSp(String name, String key, Object obj) {
        return putObject(getPreferences(name), key, obj);
    }

    /**
     * 获取值
     */
    public static Object getObject(String key, Object defaultObject) {
        return getObject(getTodaySp(), key, defaultObject);
    }

    public static Object getObjectInSp(String name, String key, Object defaultObject) {
        return getObject(getPreferences(name), key, defaultObject);
    }

    /**
     * 获取值
     */
    public static Object getObject(SharedPreferences sp, String key, Object defaultObject) {
        // The default's runtime type decides which getter parses the entry. A default of any other
        // type, or null, skips reading and is returned as is.
        try {
            if (defaultObject instanceof String) {
                String temp = (String) defaultObject;
                return getString(sp, key, temp);
            } else if (defaultObject instanceof Integer) {
                int temp = (Integer) defaultObject;
                return getInt(sp, key, temp);
            } else if (defaultObject instanceof Boolean) {
                boolean temp = (Boolean) defaultObject;
                return getBoolean(sp, key, temp);
            } else if (defaultObject instanceof Float) {
                float temp = (Float) defaultObject;
                return getFloat(sp, key, temp);
            } else if (defaultObject instanceof Long) {
                long temp = (Long) defaultObject;
                return getLong(sp, key, temp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultObject;
    }

    public static String getStringInSp(String name, String key, String defaultValue) {
        return getString(getPreferences(name), key, defaultValue);
    }

    public static String getString(String key, String value) {
        return getString(getTodaySp(), key, value);
    }

    /**
     * The third parameter is the default: it is returned when the entry is absent or empty.
     */
    public static String getString(SharedPreferences sp, String key, String value) {
        String v = value;
        try {
            String valueStr = sp.getString(key, "");
            if (!TextUtils.isEmpty(valueStr)) {
                // The anonymous TypeToken keeps the String type argument so that Gson can rebuild
                // SpTimeValueBean<String>.
                SpTimeValueBean<String> timeValueBean = GsonUtils.fromJson(valueStr, new TypeToken<SpTimeValueBean<String>>() {
                }.getType());
                // On a type key mismatch the default is kept, so values saved under a different
                // key are ignored even though they stay in the file.
                if (SpTypeKey.getTypeKey().equals(timeValueBean.getKey())) {
                    v = timeValueBean.getValue();
                }
            }
        } catch (Exception e) {
            // Any parse or cast failure is printed and the default is returned.
            e.printStackTrace();
        }
        return v;
    }


    public static boolean putBooleanInSp(String name, String key, boolean value) {
        return putBoolean(getPreferences(name), key, value);
    }

    public static boolean putBoolean(String key, boolean value) {
        return putBoolean(getTodaySp(), key, value);
    }

    /**
     * 存放布尔值
     */
    public static boolean putBoolean(SharedPreferences sp, String key, boolean value) {
        // Booleans are also stored as a JSON string rather than through the editor's putBoolean,
        // so they must be read back with getBoolean here, not with sp.getBoolean.
        SpTimeValueBean<Boolean> timeValueBean = new SpTimeValueBean<Boolean>(SpTypeKey.getTypeKey(), value);
        String valueStr = GsonUtils.toJson(timeValueBean);
        return sp.edit().putString(key, valueStr).commit();
    }

    public static boolean getBooleanInSp(String name, String key, boolean defaultValue) {
        return getBoolean(getPreferences(name), key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean(getTodaySp(), key, defaultValue);
    }

    public static boolean getBoolean(SharedPreferences sp, String key, boolean defaultValue) {
        boolean v = defaultValue;
        try {
            String valueStr = sp.getString(key, "");
            if (!TextUtils.isEmpty(valueStr)) {
                SpTimeValueBean<Boolean> timeValueBean = GsonUtils.fromJson(valueStr, new TypeToken<SpTimeValueBean<Boolean>>() {
                }.getType());
                if (SpTypeKey.getTypeKey().equals(timeValueBean.getKey())) {
                    // If the stored value is null, unboxing it throws, and the catch then returns
                    // defaultValue.
                    v = timeValueBean.getValue();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    public static boolean putIntInSp(String name, String key, int value) {
        return putInt(getPreferences(name), key, value);
    }

    public static boolean putInt(String key, int value) {
        return putInt(getTodaySp(), key, value);
    }

    /**
     * 存放整型
     */
    public static boolean putInt(SharedPreferences sp, String key, int value) {
        // The int ends up inside a string entry, so only getInt here can read it back. The
        // editor's own getInt on this key would meet a string.
        SpTimeValueBean<Integer> timeValueBean = new SpTimeValueBean<Integer>(SpTypeKey.getTypeKey(), value);
        String valueStr = GsonUtils.toJson(timeValueBean);
        return sp.edit().putString(key, valueStr).commit();
    }

    public static int getIntInSp(String name, String key, int defaultValue) {
        return getInt(getPreferences(name), key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return getInt(getTodaySp(), key, defaultValue);
    }

    public static int getInt(SharedPreferences sp, String key, int defaultValue) {
        int v = defaultValue;
        try {
            String valueStr = sp.getString(key, "");
            if (!TextUtils.isEmpty(valueStr)) {
                // The same wrapping is undone as in getString: the entry is parsed as a bean with
                // an Integer value, and its key is compared with the current type key.
                SpTimeValueBean<Integer> timeValueBean = GsonUtils.fromJson(valueStr, new TypeToken<SpTimeValueBean<Integer>>() {
                }.getType());
                if (SpTypeKey.getTypeKey().equals(timeValueBean.getKey())) {
                    v = timeValueBean.getValue();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    public static boolean putFloatInSp(String name, String key, float value) {
        return putFloat(getPreferences(name), key, value);
    }

    public static boolean putFloat(String key, float value) {
        return putFloat(getTodaySp(), key, value);
    }

    /**
     * 存放浮点数
     */
    public static boolean putFloat(SharedPreferences sp, String key, float value) {
        SpTimeValueBean<Float> timeValueBean = new SpTimeValueBean<Float>(SpTypeKey.getTypeKey(), value);
        String valueStr = GsonUtils.toJson(timeValueBean);
        return sp.edit().putString(key, valueStr).commit();
    }

    public static float getFloatInSp(String name, String key, float defaultValue) {
        return getFloat(getPreferences(name), key, defaultValue);
    }

    public static float getFloat(String key, float defaultValue) {
        return getFloat(getTodaySp(), key, defaultValue);
    }

    public static float getFloat(SharedPreferences sp, String key, float defaultValue) {
        float v = defaultValue;
        try {
            String valueStr = sp.getString(key, "");
            if (!TextUtils.isEmpty(valueStr)) {
                // As with the other getters, a missing or empty entry, a mismatched key or an
                // unparsable entry all give defaultValue.
                SpTimeValueBean<Float> timeValueBean = GsonUtils.fromJson(valueStr, new TypeToken<SpTimeValueBean<Float>>() {
                }.getType());
                if (SpTypeKey.getTypeKey().equals(timeValueBean.getKey())) {
                    v = timeValueBean.getValue();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }


    public static boolean putLongInSp(String name, String key, long value) {
        return putLong(getPreferences(name), key, value);
    }

    public static boolean putLong(String key, long value) {
        return putLong(getTodaySp(), key, value);
    }

    /**
     * 存放长整型
     */
    public static boolean putLong(SharedPreferences sp, String key, long value) {
        // The long is written as a number inside the JSON text and is recovered only through
        // getLong, which unwraps the same bean.
        SpTimeValueBean<Long> timeValueBean = new SpTimeValueBean<Long>(SpTypeKey.getTypeKey(), value);
        String valueStr = GsonUtils.toJson(timeValueBean);
        return sp.edit().putString(key, valueStr).commit();
    }

    public static long getLongInSp(String name, String key, long defaultValue) {
        return getLong(getPreferences(name), key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return getLong(getTodaySp(), key, defaultValue);
    }

    public static long getLong(SharedPreferences sp, String key, long defaultValue) {
        long v = defaultValue;
        try {
            String valueStr = sp.getString(key, "");
            if (!TextUtils.isEmpty(valueStr)) {
                SpTimeValueBean<Long> timeValueBean = GsonUtils.fromJson(valueStr, new TypeToken<SpTimeValueBean<Long>>() {
                }.getType());
                if (SpTypeKey.getTypeKey().equals(timeValueBean.getKey())) {
                    // A null stored value fails on unboxing here, and the catch turns that into
                    // defaultValue.
                    v = timeValueBean.getValue();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

}

package com.velraria.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.hz.lib.xutil.AppContext;
import com.yw.core.SdkInitializer;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's one SharedPreferences wrapper: getInstance() and getDefaultInstance() (and
 * getDefaultPrefs()) are the app's default preferences file, getInstance(name)/getPrefs(name) a named
 * file. Where hidden keys make two values of different types share one key, a getter hands back the
 * caller's default instead of throwing.
 */
public class SharedPrefsHelper {
    private static final Map<String, SharedPrefsHelper> INSTANCES = new HashMap<String, SharedPrefsHelper>();
    private static final String DEFAULT = "\u0000default";

    private final String name;
    private SharedPreferences prefs;

    protected SharedPrefsHelper(String name) {
        this.name = name;
    }

    static Context context() {
        Context c = SdkInitializer.getContext();
        return c != null ? c : AppContext.getContext();
    }

    public static synchronized SharedPrefsHelper getInstance(String name) {
        String key = name == null ? "" : name;
        SharedPrefsHelper helper = INSTANCES.get(key);
        if (helper == null) {
            helper = new SharedPrefsHelper(key);
            INSTANCES.put(key, helper);
        }
        return helper;
    }

    public static SharedPrefsHelper getInstance() {
        return getInstance(DEFAULT);
    }

    public static SharedPrefsHelper getDefaultInstance() {
        return getInstance(DEFAULT);
    }

    public static SharedPrefsHelper getPrefs(String name) {
        return getInstance(name);
    }

    public static SharedPrefsHelper getDefaultPrefs() {
        return getInstance(DEFAULT);
    }

    public synchronized SharedPreferences getSharedPreferences() {
        if (prefs == null) {
            Context c = context();
            prefs = DEFAULT.equals(name) ? PreferenceManager.getDefaultSharedPreferences(c)
                    : c.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        try {
            return getSharedPreferences().getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public void putString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    public void putString8(String key, String value) {
        putString(key, value);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        try {
            return getSharedPreferences().getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public void putInt(String key, int value) {
        getSharedPreferences().edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        try {
            return getSharedPreferences().getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public void putLong(String key, long value) {
        getSharedPreferences().edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        try {
            return getSharedPreferences().getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public void putBoolean(String key, boolean value) {
        getSharedPreferences().edit().putBoolean(key, value).apply();
    }
}

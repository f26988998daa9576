package com.velraria.core.utils;

/** The same preferences wrapper under the name part of the SDK uses (see SharedPrefsHelper). */
public class SharedPreferencesHelper extends SharedPrefsHelper {
    private SharedPreferencesHelper() {
        super(null);
    }
}

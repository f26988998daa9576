/*
 * Application subclass that stores itself in the static instance field during onCreate, so
 * getContext returns whatever that field currently holds.
 */
package com.dallanor.common;

import android.app.Application;
import android.content.Context;

public class BaseApp extends Application  {

    public static BaseApp instance;

    public static Context getContext(){
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}

package com.fenneLin.activityComm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.fenneLin.adinit.YmAdInitializer;

import java.lang.ref.WeakReference;

/**
 * Knows the app's channel and its resumed Activity (which Sogou's reward video is bound to). It
 * follows the activities from the first getInstance() after YmAdInitializer has its context.
 */
public class ActivityCommManager implements Application.ActivityLifecycleCallbacks {
    private static ActivityCommManager instance;
    private String channel;
    private WeakReference<Activity> current = new WeakReference<>(null);

    public static synchronized ActivityCommManager getInstance() {
        if (instance == null) {
            instance = new ActivityCommManager();
            Context context = YmAdInitializer.getAppContext();
            if (context instanceof Application) {
                ((Application) context).registerActivityLifecycleCallbacks(instance);
            }
        }
        return instance;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public Activity getCurrentActivity() {
        return current.get();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (current.get() == activity) current = new WeakReference<>(null);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}

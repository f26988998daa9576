/*
 * Registers once through init, then routes each lifecycle event to the registered
 * ActivityLifeCallbacks in registration order. Created and resumed activities are recorded in
 * CurrentView before the callbacks run. A destroyed activity is cleared only if it is still the
 * current one. The save-instance-state event is not forwarded.
 */
package com.dallanor.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One registration of Activity lifecycle callbacks for the whole app: named listeners get every event,
 * and the resumed Activity is kept as the current view.
 */
public class ManagerActivityUtils {
    public static final ManagerActivityUtils instance = new ManagerActivityUtils();

    /**
     * LinkedHashMap keeps the order of first registration; registering a key again replaces its
     * callback but keeps its place.
     */
    private final Map<String, ActivityLifeCallback> callbacks = new LinkedHashMap<>();
    private final CurrentView currentView = new CurrentView();
    private Application application;

    public static ManagerActivityUtils getInstance() {
        return instance;
    }

    public static CurrentView getCurrentView() {
        return instance.currentView;
    }

    public void registerActivityLifeCallback(String key, ActivityLifeCallback callback) {
        callbacks.put(key, callback);
    }

    /** Hooks the callbacks into the application; a second call for the same application is ignored. */
    public void init(Application app) {
        // Switching to another Application unregisters from the old one first, so events are not
        // delivered twice.
        if (application == app) return;
        if (application != null) application.unregisterActivityLifecycleCallbacks(lifecycle);
        application = app;
        app.registerActivityLifecycleCallbacks(lifecycle);
    }

    private final Application.ActivityLifecycleCallbacks lifecycle = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Set before the callbacks run, so they already see the new activity as current.
            currentView.set(activity);
            for (ActivityLifeCallback c : callbacks.values()) c.onCreated(activity, savedInstanceState);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            for (ActivityLifeCallback c : callbacks.values()) c.onStarted(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentView.set(activity);
            for (ActivityLifeCallback c : callbacks.values()) c.onResumed(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            for (ActivityLifeCallback c : callbacks.values()) c.onPaused(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            for (ActivityLifeCallback c : callbacks.values()) c.onStopped(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Clears only when the destroyed activity is the current one, so finishing a
            // background activity leaves the foreground one in place.
            if (currentView.getActivity() == activity) currentView.set(null);
            for (ActivityLifeCallback c : callbacks.values()) c.onDestroyed(activity);
        }
    };

    /** The Activity last created or resumed (held weakly), or null. */
    public static class CurrentView {
        /**
         * Starts empty, so getActivity returns null before the first activity; the weak reference
         * lets a finished activity be collected.
         */
        private WeakReference<Activity> ref = new WeakReference<>(null);

        /**
         * Package-private, so code outside this package cannot change the current activity.
         */
        void set(Activity activity) {
            ref = new WeakReference<>(activity);
        }

        public Activity getActivity() {
            return ref.get();
        }
    }

    /**
     * One method for each forwarded lifecycle event; there is no save-instance-state method.
     */
    public interface ActivityLifeCallback {
        void onCreated(Activity activity, Bundle savedInstanceState);

        void onStarted(Activity activity);

        void onResumed(Activity activity);

        void onPaused(Activity activity);

        void onStopped(Activity activity);

        void onDestroyed(Activity activity);
    }
}

/*
 * Mirrors the activity lifecycle into ActivityStack once this tracker is registered with the
 * Application: created activities are added, resumed ones are moved on top, and destroyed ones are
 * removed.
 */
package app.ad.feed.storage;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.velraria.core.utils.ActivityStack;

/**
 * Keeps ActivityStack in step with the app's activities, the one on top first.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityStack.getInstance().addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Runs on every resume, so going back to an older activity moves it above the ones that
        // covered it.
        ActivityStack.getInstance().pushToTop(activity);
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

    @Override
    public void onActivityDestroyed(Activity activity) {
        // This removal on destroy pairs with the add on create.
        ActivityStack.getInstance().removeActivity(activity);
    }
}

package com.bytedance.msdk.adapter.gdt;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows the splash's Activity after a click: once the click has taken the user away to the ad's page
 * (the Activity paused), the splash's dismissal waits, and the CallBack hears when the Activity resumes.
 */
public class SplashDismissController implements Application.ActivityLifecycleCallbacks {

    public interface CallBack {
        void onResume();
    }

    private final Activity activity;
    private final Activity originActivity;
    private boolean click;
    private boolean jumped;
    private boolean callDismiss;
    private CallBack callBack;

    public SplashDismissController(Activity activity, Activity originActivity) {
        this.activity = activity;
        this.originActivity = originActivity;
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /** Whether a click has taken the user to the ad's page. */
    public boolean jumpToAdPage() {
        return jumped;
    }

    public void setCallDismiss(boolean callDismiss) {
        this.callDismiss = callDismiss;
    }

    /** Whether the dismissal has been passed on. */
    public boolean isCallDismiss() {
        return callDismiss;
    }

    private boolean isSplashActivity(Activity a) {
        return a == activity || a == originActivity;
    }

    @Override
    public void onActivityPaused(Activity a) {
        if (click && isSplashActivity(a)) jumped = true;
    }

    @Override
    public void onActivityResumed(Activity a) {
        if (jumped && isSplashActivity(a) && callBack != null) callBack.onResume();
    }

    @Override
    public void onActivityDestroyed(Activity a) {
        if (a == activity) activity.getApplication().unregisterActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }
}

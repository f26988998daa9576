/*
 * Overlays a tips view on the current activity's content area 200 ms after showAdTips is called,
 * running on the main thread. The inflated view goes into the static adView field, which each call
 * overwrites.
 */
package com.game.cytk.widegt;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dallanor.common.utils.MainThreadUtils;
import com.game.cytk.R;
import com.game.cytk.mvc.view.activity.SplashActivity;
import com.game.app.utils.ActivityUtils;

import sj.mblog.Logger;

public class WindowUtils {

    private static final String TAG = "WindowUtils";

    private static View adView;

    public static void showAdTips() {

        // Because of the 200 ms delay, the checks run against whichever activity is current when
        // the delay ends, not the one current at call time.
        MainThreadUtils.runOnMainThreadDelayed(() -> {
            Activity currentActivity = ActivityUtils.INSTANCE.getCurrentActivity();
            String name = SplashActivity.class.getName();
            // skip destroyed activities and those in the splash activity's package
            if (currentActivity == null || currentActivity.isDestroyed() || currentActivity.getClass().getName().contains(name.substring(0, name.lastIndexOf(".")))) {
                return;
            }
            Logger.log(TAG,currentActivity.getClass().getName());
            adView = LayoutInflater.from(currentActivity).inflate(R.layout.window_ad_tips,null);
            FrameLayout parent = currentActivity.getWindow().getDecorView().findViewById(android.R.id.content);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = currentActivity.getResources().getDimensionPixelOffset(R.dimen.dp_80);
            // Each successful call adds another view with a dp_80 top margin, and views added
            // earlier are not removed here.
            parent.addView(adView,params);
        },200L);

    }

    public static void hideAdTips() {
    }
}

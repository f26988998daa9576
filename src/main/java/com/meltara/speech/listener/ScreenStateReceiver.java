/*
 * Reacts to screen on and off for an ExperienceActivity whose app is installed. Screen-on at
 * status 2 or higher asks for the reward reminder. Screen-off cancels the auto-begin, and at
 * status 3 it also cancels the reminder, reports to the server and drops back to status 2.
 */
package com.meltara.speech.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meltara.speech.net.RequestParams;
import com.meltara.speech.net.SimpleHttpCallback;
import com.meltara.speech.report.ExperienceApi;

import java.util.HashMap;

public class ScreenStateReceiver extends BroadcastReceiver {

    private final ExperienceActivity activity;

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isInstalled = activity.appDownloader.isPackageInstalled();
        if (isInstalled) {
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_SCREEN_ON)) {
                if (activity.experienceStatus >= 2) {
                    activity.requestRewardNotification();
                }
            }

            if (TextUtils.equals(intent.getAction(), Intent.ACTION_SCREEN_OFF)) {
                // 息屏取消自动开始体验
                activity.cancelAutoBegin();
                if (activity.experienceStatus == 3) {
                    //上报息屏接口
                    activity.cancelRewardNotify();
                    ExperienceApi experienceApi = ExperienceApi.Holder.INSTANCE;
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("tagId", activity.adData.getTagId());
                    experienceApi.service.reportScreenOff(RequestParams.create(params)).enqueue(new SimpleHttpCallback<>());
                    // Dropping to 2 makes the next screen-on request the reminder again, which
                    // restores status 3.
                    activity.experienceStatus = 2;
                }
            }
        }
    }

    public ScreenStateReceiver(ExperienceActivity activity){
        this.activity = activity;
    }
}

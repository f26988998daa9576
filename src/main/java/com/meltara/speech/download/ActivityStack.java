/*
 * Keeps Activity instances in a public stack reached through a lazily built singleton and closes
 * them together: finishAll finishes each one, empties the stack, reports an ad-close event, stores
 * the closed flag and calls the ad listener's onAdClose if one is set.
 */
package com.meltara.speech.download;

import android.app.Activity;

import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.component.AutoSizeCanceler;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

import java.util.Stack;

/**
 * 类描述：栈
 */
public class ActivityStack {

    public Stack<Activity> activityStack = new Stack<>();

    /**
     * INSTANCE is created when Holder is first accessed, through class initialization.
     */
    public static class Holder {
        public static final ActivityStack INSTANCE = new ActivityStack();
    }


    public void finishAll() {
        AutoSizeCanceler.restart();
        for (Activity activity : activityStack) {
            activity.finish();
        }
        // Clearing drops the finished activities, so a repeated finishAll does not finish them
        // again.
        activityStack.clear();

        //广告关闭上报
        ReportClient.reportEvent("ad_close_monitor");

        //广告关闭标识
        SpStorage.setAdClosed(true);

        //广告关闭回调
        if (SpeechVoiceSdk.getAdManger().getVoiceAdListener() != null) {
            SpeechVoiceSdk.getAdManger().getVoiceAdListener().onAdClose();
        }
    }

}

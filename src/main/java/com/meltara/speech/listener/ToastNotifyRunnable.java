/*
 * When run, shows the message as a long toast and then posts the given notification under a fixed
 * id. The toast and notification happen on whatever thread runs it.
 */
package com.meltara.speech.listener;

import android.app.Notification;
import android.app.NotificationManager;
import android.text.Spanned;
import android.widget.Toast;

// Runnable 实现，用于处理 Toast 显示和通知
public class ToastNotifyRunnable implements Runnable {
    public final ExperienceActivity activity;
    public final Spanned message;
    public final NotificationManager notificationManager;
    public final Notification notification;

    public ToastNotifyRunnable(ExperienceActivity activity, Spanned message, NotificationManager notificationManager, Notification notification) {
        this.activity = activity;
        this.message = message;
        this.notificationManager = notificationManager;
        this.notification = notification;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        // With a fixed id, each run replaces the earlier notification with that id instead of
        // adding another.
        notificationManager.notify(65532, notification);
    }
}

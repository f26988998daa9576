package com.meltara.speech.voicereadsdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltara.speech.download.AppDownloader;

/**
 * A tap on a download notification (DownloadNotifier): opens the app once it is installed, else
 * installs the downloaded APK.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getStringExtra("packageName");
        Intent launch = packageName == null ? null : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
            return;
        }
        AppDownloader.getInstance(context, intent.getStringExtra("adId"), intent.getStringExtra("logId"), packageName)
                .installSilently();
    }
}

/*
 * Keeps one download-progress notification per download, using static state it shares with the
 * code that starts downloads. That code stores the manager, the context, a builder, a title and a
 * starting progress under a notification id, and updateProgress then looks them up by the same id
 * and reposts the notification. All the fields are static, so every download shares the maps, and
 * nothing here removes entries from builders or titles.
 */
package com.meltara.speech.download;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import androidx.core.app.NotificationCompat;

import com.meltara.speech.voicereadsdk.receiver.NotificationBroadcastReceiver;

import java.util.HashMap;

public class DownloadNotifier {
    // 通知相关变量
    public static NotificationManager manager;
    public static Context context;
    public static HashMap<Integer, NotificationCompat.Builder> builders = new HashMap<>();
    public static HashMap<Integer, String> titles = new HashMap<>();
    public static HashMap<Integer, Integer> progresses = new HashMap<>();

    /**
     * Using notifyId as the request code gives each download its own PendingIntent, and
     * FLAG_UPDATE_CURRENT replaces the extras when one already exists; the downloadUrl argument is
     * stored under the extra key logId.
     */
    public static PendingIntent createContentIntent(int notifyId, Context ctx,String advertId,String downloadUrl,String packageName) {
        Intent buttonIntent = new Intent(ctx, NotificationBroadcastReceiver.class);
        buttonIntent.putExtra("MediaPackageName", ctx.getPackageName());
        buttonIntent.putExtra("adId",advertId);
        buttonIntent.putExtra("notifyId",notifyId);
        buttonIntent.putExtra("logId",downloadUrl);
        buttonIntent.putExtra("packageName",packageName);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                ctx,
                notifyId,
                buttonIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        return pendingIntent;
    }

    @SuppressLint("RestrictedApi")
    public static void updateProgress(String advertId,String downloadUrl, int progress, int current, int total) {
        // Must match the id used when the builder was stored; any other pair of strings hashes to
        // a different id, and the update stops at the null builder check.
        int notifyId = (downloadUrl + advertId).hashCode();
        Integer lastProgress = progresses.get(notifyId);
        // Reads as (lastProgress known and changed) or finished: 42 then 42 does nothing, 42 then
        // 43 reposts, and 100 always reposts.
        if (lastProgress != null && lastProgress != progress || progress == 100) {
            // The entry is dropped at 100, so a later call for the same id starts again from the
            // null case at the end.
            progresses.put(notifyId, progress);
            if (progress == 100) {
                progresses.remove(notifyId);
            }
            NotificationCompat.Builder builder = builders.get(notifyId);
            if (builder == null) return;
            builder.setProgress(100, progress, false);
            builder.setContentText(progress + "%");
            if (progress == 100) {
                builder.setSubText(titles.get(notifyId) == null ? "" : titles.get(notifyId));
                // downloadUrl is the value checked for installation; if the context was never set,
                // the download-finished title is used.
                builder.setContentTitle(context != null && ApkInstallHelper.isInstalled(context,downloadUrl) ? "安装完成，点我试玩" : "下载完成，点击安装");
            }

            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one; the final 100% post waits 1000 ms, and other updates post at once.
            new Handler().postDelayed(() -> {
                Notification notification = builder.build();
                // Assigning flags replaces every flag the builder set, including auto-cancel, and
                // leaves only ongoing.
                notification.flags = Notification.FLAG_ONGOING_EVENT;
                notification.sound = null;
                manager.notify(notifyId, notification);
            },progress == 100 ? 1000 : 0);
            return;
        }
        // A first call for an unknown id only records 0, so the notification is reposted from the
        // next changed value.
        if (lastProgress == null) {
            progresses.put(notifyId, 0);
        }
    }
}

// Stand-in for Umeng's share request (Umeng share SDK, not on Maven Central). There is no WeChat or QQ app
// here: share() hands the content to this plain share service, which reports it done (onStart, then onResult)
// on the main looper and keeps it in the service's record; with no platform it reports an error. open() shares
// to the first platform of the board.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ShareAction {
    /** One share the service carried out. */
    public static final class Shared {
        public final SHARE_MEDIA platform;
        public final String text;
        public final BaseMediaObject media;

        Shared(SHARE_MEDIA platform, String text, BaseMediaObject media) {
            this.platform = platform;
            this.text = text;
            this.media = media;
        }
    }

    private static final List<Shared> DONE = new CopyOnWriteArrayList<>();

    private final Activity activity;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList;
    private String text;
    private BaseMediaObject media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /** The shares done so far, oldest first. */
    public static List<Shared> done() {
        return DONE;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open(ShareBoardConfig config) {
        if (platform == null && displayList != null && displayList.length > 0) platform = displayList[0];
        share();
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener listener = callback;
        final Shared shared = new Shared(target, text, media);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target == null || activity == null || activity.isFinishing()) {
                    if (listener != null) listener.onError(target, new IllegalStateException("no platform to share to"));
                    return;
                }
                if (listener != null) listener.onStart(target);
                DONE.add(shared);
                if (listener != null) listener.onResult(target);
            }
        });
    }
}

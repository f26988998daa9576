// Stand-in for Umeng's sign-in service (Umeng share SDK, not on Maven Central): WeChat counts as installed, and a sign-in returns a local profile.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    /** Umeng's action code for fetching a profile. */
    public static final int ACTION_GET_PROFILE = 2;
    private final SharedPreferences prefs;

    private UMShareAPI(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("umeng_standin", Context.MODE_PRIVATE);
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    /** There is no WeChat app here; the stand-in signs in itself, so it reports one installed. */
    public boolean isInstall(Activity activity, SHARE_MEDIA media) {
        return true;
    }

    /** True once a profile has been handed out on this install, until deleteOauth. */
    public boolean isAuthorize(Activity activity, SHARE_MEDIA media) {
        return prefs.contains(key(media));
    }

    /**
     * Hands the listener this install's profile (one open id per platform, made on first sign-in), on the
     * main thread as the SDK does.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        String openid = prefs.getString(key(media), null);
        if (openid == null) {
            openid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key(media), openid).apply();
        }
        Map<String, String> data = new HashMap<>();
        data.put("openid", openid);
        data.put("uid", openid);
        data.put("unionid", openid);
        data.put("name", "用户" + openid.substring(0, 6));
        data.put("gender", "");
        data.put("iconurl", "");
        listener.onStart(media);
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(media, ACTION_GET_PROFILE, data));
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        prefs.edit().remove(key(media)).apply();
        if (listener != null) listener.onComplete(media, 1, new HashMap<>());
    }

    private static String key(SHARE_MEDIA media) {
        return "openid_" + media.name();
    }
}

// Stand-in for the GDT (Tencent Youlianghui) ad SDK, com.qq.e (not on Maven Central): a plain local ad service.
package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StandInLoad;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A splash: fetched first (valid for 30 minutes), then shown in a container as a placeholder that is exposed once
 * on screen, clicked when tapped, ticks each second and ends after SHOW_MILLIS (zooming out first if the listener
 * supports it). The service keeps what it was asked in requests().
 */
public class SplashAD {
    public static final long SHOW_MILLIS = 5000;
    /** The plain service's bid, fen per thousand. */
    public static final int ECPM = 1000;
    private static final List<String> REQUESTS = new CopyOnWriteArrayList<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String posId;
    private final SplashADZoomOutListener listener;
    private final int fetchDelay;
    private boolean fullScreen;
    private long expireTimestamp;
    private TextView view;

    public SplashAD(Context context, String posId, SplashADZoomOutListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    /** What the service was asked, oldest first: preload, fetch (kind, wait allowed, the app's extra data), win, loss. */
    public static List<String> requests() {
        return REQUESTS;
    }

    public void preLoad() {
        REQUESTS.add("preload " + posId);
    }

    public void fetchAdOnly() {
        fetch(false);
    }

    public void fetchFullScreenAdOnly() {
        fetch(true);
    }

    private void fetch(boolean fullScreen) {
        this.fullScreen = fullScreen;
        REQUESTS.add("fetch " + posId + (fullScreen ? " full-screen" : " splash") + " " + fetchDelay + " ms "
                + GlobalSetting.getExtraUserData());
        StandInLoad.load(posId, new StandInLoad.Result() {
            @Override
            public void loaded() {
                expireTimestamp = SystemClock.elapsedRealtime() + 30 * 60 * 1000;
                listener.onADLoaded(expireTimestamp);
            }

            @Override
            public void failed(AdError error) {
                listener.onNoAD(error);
            }
        });
    }

    public boolean isValid() {
        return SystemClock.elapsedRealtime() < expireTimestamp;
    }

    public int getECPM() {
        return expireTimestamp > 0 ? ECPM : -1;
    }

    /** The price level of the ad's bid. */
    public String getECPMLevel() {
        return expireTimestamp > 0 ? "ecpm_" + ECPM : null;
    }

    public void sendWinNotification(int price) {
        REQUESTS.add("win " + price);
    }

    public void sendLossNotification(int price, int reason, String winnerAdnId) {
        REQUESTS.add("loss " + price + " reason " + reason);
    }

    public void showAd(ViewGroup container) {
        show(container, false);
    }

    public void showFullScreenAd(ViewGroup container) {
        show(container, true);
    }

    private void show(ViewGroup container, boolean asFullScreen) {
        if (!isValid() || asFullScreen != fullScreen || view != null) {
            listener.onNoAD(new AdError(4014, "no fetched splash of this kind to show"));
            return;
        }
        view = new TextView(context);
        view.setText(fullScreen ? "full-screen splash ad" : "splash ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(v -> listener.onADClicked());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onADExposure();
                tick(SHOW_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onADPresent();
    }

    private void tick(long left) {
        listener.onADTick(left);
        if (left > 0) {
            main.postDelayed(() -> tick(left - 1000), 1000);
            return;
        }
        if (listener.isSupportZoomOut()) listener.onZoomOut();
        listener.onADDismissed();
    }

    /** The splash as it last looked, for the host's zoom-out animation; null before it is shown. */
    public Bitmap getZoomOutBitmap() {
        if (view == null) return null;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The host's zoom-out animation is done: the small window has nothing more to play. */
    public void zoomOutAnimationFinish() {
        main.post(listener::onZoomOutPlayFinish);
    }
}

package com.meltara.speech;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;

import com.meltara.speech.download.GsonHolder;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManager;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdPluginLoadListener;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import backend.StandInServer;

/**
 * The voice SDK's host example: from an Activity of the running app (the launcher, or -Dscreen),
 * asks the SDK for an ad against the backend stand-in, shows it, and prints the page it leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceExample {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(VoiceExample.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void example() throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        String screen = System.getProperty("screen", "");
        Intent intent = screen.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(Intent.ACTION_MAIN).setClassName(app, screen);
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        System.out.println("Host Activity: " + cls.getName());

        SpeechVoiceManager sdk = SpeechVoiceManager.getVoiceManager();
        sdk.init(app, new VoiceConfig("demo-app", "demo-secret", false, Integer.getInteger("advertType", 0), true));
        AdSlot slot = new AdSlot("demo-resource", "user-1", "media-user-1", "demo");
        AtomicReference<String> loaded = new AtomicReference<>();
        Handler main = new Handler(Looper.getMainLooper());
        sdk.getSingleAdDetail(slot, "", new VoiceAdPluginLoadListener() {
            @Override
            public void onAdLoadSuccess(float playTime, float minPlayTime, float rewardRule, int conversionStatus, int conversionMoney) {
                loaded.set("ad loaded: play " + playTime + " s (at least " + minPlayTime + " s)");
                // The host shows the ad from its Activity, on the main thread.
                main.post(() -> sdk.showVoiceAd(activity, null));
            }

            @Override
            public void onAdLoadError(int code, String message) {
                loaded.set("ad load error " + code + ": " + message);
            }
        });
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            next = shadowOf(activity).getNextStartedActivity();
            while (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().startsWith("com.game.cytk")) {
                next = shadowOf(activity).getNextStartedActivity(); // the host's own navigation
            }
            if (loaded.get() != null && loaded.get().startsWith("ad load error")) break;
        }
        System.out.println(loaded.get());
        if (next == null) {
            System.out.println("No ad page was started");
            return;
        }
        System.out.println("The ad leads to: " + next.getComponent().getClassName());
        Bundle extras = next.getExtras();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            System.out.println("  extra " + key + " = " + (value instanceof Parcelable ? GsonHolder.gson.toJson(value) : value));
        }
        // The pages' endless animations (a looping icon, rising notes) would keep the main looper busy forever.
        ShadowChoreographer.setPaused(true);
        Activity page = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        System.out.println("Opened: " + page.getClass().getSimpleName() + (page.isFinishing() ? " (finished)" : ""));
    }
}

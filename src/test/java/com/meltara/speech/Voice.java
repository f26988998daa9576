package com.meltara.speech;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.PermissionRequest;
import android.webkit.WebView;

import com.meltara.speech.download.DeviceIdentifier;
import com.meltara.speech.download.GsonHolder;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.StandInServer;

/** Shared set-up of the voice SDK tests: the SDK on the app, the backend stand-in, waiting. */
final class Voice {
    private Voice() {
    }

    static Application setUp() throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        SpeechVoiceManager.getVoiceManager().init(app, new VoiceConfig("app1", "secret1", false, 0, true));
        // The SDK's process-wide state starts afresh, as in a new process.
        ReportClient.Holder.INSTANCE.reportParams = null;
        DeviceIdentifier.oaid = null;
        DeviceIdentifier.cachedDeviceId = null;
        backend.VoiceBackend.FORMS.clear();
        // The main thread's animation clock reports no earlier time than it last did (in an earlier test): read unlocked, it restarts at now.
        android.view.animation.AnimationUtils.currentAnimationTimeMillis();
        return app;
    }

    /** Runs the main looper until the condition holds (answers come from the loopback server). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /** An ad as the server describes it. */
    static SingleAdDetailResult ad(String json) {
        return GsonHolder.gson.fromJson(json, SingleAdDetailResult.class);
    }

    static TestAdPage page(SingleAdDetailResult ad, int pageCount) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestAdPage.class)
                .putExtra("data", ad).putExtra("EXTRA_PAGE_COUNT", pageCount);
        return Robolectric.buildActivity(TestAdPage.class, intent).setup().get();
    }

    /** The advertised app, installed, with its launcher page (package.Main). */
    static ComponentName install(String packageName) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        pm.installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
        return main;
    }

    /** What a page of origin asking the web view for the microphone is answered. */
    static String microphone(WebView view, String origin) {
        StringBuilder answer = new StringBuilder();
        view.getWebChromeClient().onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse(origin); }
            public String[] getResources() { return new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE}; }
            public void grant(String[] resources) { answer.append("granted"); }
            public void deny() { answer.append("denied"); }
        });
        return answer.toString();
    }
}

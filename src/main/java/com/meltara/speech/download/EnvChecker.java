package com.meltara.speech.download;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Debug;

import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The login's environment checks: emulator, root, debugger, hook apps and files, sensors and
 * app-cloning (virtual) containers. A failed check throws CheckException with its reason.
 */
public class EnvChecker {

    /** Words that name hook frameworks, in package names and file paths. */
    public static List<String> keywords = new ArrayList<>();

    private static final String[] HOOK_APPS = {"de.robv.android.xposed.installer", "com.topjohnwu.magisk", "org.lsposed.manager"};
    private static final String[] HOOK_FILES = {"/data/local/tmp/frida-server", "/system/framework/XposedBridge.jar"};
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};

    public static class CheckResult {
        public final int code;
        public final String message;

        public CheckResult(int code) {
            this(code, "");
        }

        public CheckResult(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    public static class CheckException extends Exception {
        public CheckException(String message) {
            super(message);
        }
    }

    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || "goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE);
    }

    public static void initCheck() {
        keywords = new ArrayList<>(Arrays.asList("xposed", "magisk", "frida", "substrate", "lsposed"));
    }

    public static boolean isRooted() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }

    public static boolean isDebugging() {
        return Debug.isDebuggerConnected();
    }

    public static void checkApps(Context context) throws CheckException {
        PackageManager pm = context.getPackageManager();
        for (String pkg : HOOK_APPS) {
            try {
                pm.getPackageInfo(pkg, 0);
                throw new CheckException("hook app installed: " + pkg);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
    }

    public static void checkFiles() throws CheckException {
        for (String path : HOOK_FILES) {
            if (new File(path).exists()) {
                throw new CheckException("hook file found: " + path);
            }
        }
    }

    public static void checkSensors(Context context) throws CheckException {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null || sensorManager.getSensorList(Sensor.TYPE_ALL).isEmpty()) {
            throw new CheckException("no sensors");
        }
    }

    /** True inside an app-cloning container, whose data dir is not the app's own. */
    public static boolean isVirtual() {
        String dataDir = SpeechVoiceSdk.getAdManger().getContext().getApplicationInfo().dataDir;
        return dataDir != null && !dataDir.startsWith("/data/user/") && !dataDir.startsWith("/data/data/");
    }
}

/*
 * Runs the library's one-time, process-wide startup and keeps its results in public static fields
 * that other code reads. `initialize` stores the application context first, because every later
 * step reads it through `getAppContext`. It then resolves the app ids against `ConfigCache` and
 * reads package version data. Last, it starts asynchronous work: a user-agent probe on the main
 * looper, a cache-cleanup thread and a background thread. That thread collects ad SDK versions and
 * migrates old preferences. Values set by the async work, such as `userAgent`, `sdkVersionsJson`
 * and `tbsVersion`, can still be unset right after `initialize` returns.
 */
package com.fenneLin.adinit;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.baidu.mobads.constants.XAdSDKProxyVersion;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.fenneLin.R;
import com.fenneLin.activityComm.ActivityCommManager;
import com.fenneLin.adconfig.ConfigCache;
import com.fenneLin.net.Md5Util;
import com.fenneLin.utils.AppStartTasks;
import com.fenneLin.utils.ChannelUtils;
import com.fenneLin.utils.StartupTasks;
import com.fenneLin.utils.StringUtils;
import com.qq.e.comm.managers.status.SDKStatus;
import com.sigmob.windad.WindAds;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All state is static. `initialize` runs its body only while `initialized` is false, and it sets
 * the flag as its last step, so an exception thrown partway leaves the next call free to retry.
 */
public class YmAdInitializer{
    public static String appId;
    public static boolean initialized;
    private static Context appContext;
    public static String versionName;
    public static int versionCode;
    public static String releaseTime = "2022-04-24 18:30:00";
    public static String adAppId;
    public static String userAgent;
    public static boolean initFromYmConfig;
    public static boolean tbsAvailable;
    /**
     * Starts true and is cleared only when the WebView layout resource cannot be loaded.
     */
    public static boolean webViewReady = true;
    public static int sdkLaunchCount;
    public static String localCity;
    public static String appLabel = "";
    public static String defaultSdkTag = "sdk_default";
    public static boolean reserved;
    public static String packageName = "";
    /**
     * Stays an empty string unless at least one ad SDK is found; otherwise it holds a JSON array
     * of objects with an "s" name key and a "v" version key.
     */
    public static String sdkVersionsJson = "";
    public static String tbsVersion;
    public static String tbsSdkVersion;
    /**
     * Walks the tree depth-first and deletes only files, never directories. Each recursive call
     * has its own try, so an error inside a subfolder does not stop the scan of the parent, but an
     * error at this level skips the rest of this folder.
     */
    private static void deleteStaleFiles(File folder) {
        try {
            if (folder.exists()) {
                File[] listOfFiles = folder.listFiles();
                if (listOfFiles != null) {
                    for (File f : listOfFiles) {
                        if (f.isDirectory()) {
                            deleteStaleFiles(f);
                        } else {
                            // older than 30 days
                            if ((System.currentTimeMillis() - f.lastModified()) > 2592000000L) {
                                f.delete();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only schedules a probe when no user agent was cached. The WebView is built on the main
     * looper after 2000 ms, and the condition is checked again inside the runnable in case
     * `userAgent` was set meanwhile.
     */
    private static void loadUserAgentDelayed() {
        if (StringUtils.isEmpty(userAgent) && getAppContext() != null) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (StringUtils.isEmpty(userAgent) && getAppContext() != null) {
                            WebView webView = new WebView(getAppContext());
                            WebSettings webSettings = webView.getSettings();
                            final String ua = webSettings.getUserAgentString();
                            // The WebView is needed only to read the settings string, so it is
                            // destroyed at once.
                            webView.destroy();
                            // An empty user agent is neither cached nor assigned, so the next
                            // process start probes again.
                            if (!StringUtils.isNotEmpty(ua)) return;
                            // Persisting the value lets `initialize` read it from the cache on
                            // later starts and skip the probe.
                            ConfigCache.putConfig("user_agent", ua);
                            userAgent = ua;
                        }
                    } catch (Throwable e) {
                    }
                }
            }, 2000);
        }
    }
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Uses the MD5 of the key as the file name, so the same key always maps to the same path under
     * the cache dir; the file need not exist.
     */
    public static String getCacheFilePath(String key) {
        String fileName = Md5Util.md5(key);
        return ConfigCache.getCacheDir() + File.separator + fileName;
    }

    public static void initialize(Context context, String appId, String adAppId, boolean initFromYmConfig) {
        if (!YmAdInitializer.initialized) {
            YmAdInitializer.appContext = context.getApplicationContext();
            // When the caller does not ask for the check, the flag is forced to true; otherwise
            // the stack inspection in `checkCallerInit` decides.
            YmAdInitializer.initFromYmConfig = initFromYmConfig ? YmAdInitializer.checkCallerInit() : true;
            checkWebViewLayout();
            initTbsIfAvailable();
            ActivityCommManager.getInstance().setChannel(ChannelUtils.getChannelId(context));
            // The ad app id is resolved in order: the argument, then the cached last id, then the
            // built-in default.
            final String lastAdAppId = ConfigCache.getConfig("last_reward_appid",null);
            String newAppId = adAppId;
            if (StringUtils.isEmpty(newAppId)) newAppId = lastAdAppId;
            if (StringUtils.isEmpty(newAppId)) newAppId = "8098";
            // For example, with "A" cached and "" passed, `newAppId` becomes "A" and nothing is
            // cleared. Passing "B" clears the config and stores "B". The comparison ignores case,
            // and on a first run `lastAdAppId` is null, so `equalsIgnoreCase` returns false and
            // the clear runs.
            if (!newAppId.equalsIgnoreCase(lastAdAppId)) {
                ConfigCache.removeConfig();
                ConfigCache.putConfig("last_reward_appid", newAppId);
            }
            YmAdInitializer.adAppId = newAppId;
            // These reads come after the possible clear above, so they see the cache as it is
            // after an app-id change.
            YmAdInitializer.userAgent = ConfigCache.getConfig("user_agent","");
            YmAdInitializer.localCity = ConfigCache.getConfig("local_city","");
            // An empty `appId` falls back to the cached value, which is null if none was ever
            // stored; a non-empty one replaces the cached value.
            if (StringUtils.isEmpty(appId)) {
                final String lastAppId = ConfigCache.getConfig("last_appid",null);
                appId = lastAppId;
            } else {
                ConfigCache.putConfig("last_appid", appId);
            }
            YmAdInitializer.appId = appId;
            // `versionCode` is only non-zero once the package info has been read, so this block
            // effectively runs once.
            if (versionCode == 0) {
                try {
                    packageName = appContext.getPackageName();
                    PackageManager manager = appContext.getPackageManager();
                    PackageInfo info = manager.getPackageInfo(packageName, 16384);
                    // From Android P on, the long version code is narrowed to int.
                    versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? (int) info.getLongVersionCode() : info.versionCode;
                    versionName = info.versionName;
                    // A `labelRes` of 0 means the label is not a resource, so `appLabel` keeps its
                    // empty default.
                    if (info.applicationInfo.labelRes > 0) YmAdInitializer.appLabel = appContext.getResources().getString(info.applicationInfo.labelRes);
                } catch (Exception e) {
                }
            }
            loadUserAgentDelayed();
            cleanOldCacheAsync();
            startBackgroundTasks();
            // The install time is written only while the stored value is still 0, so later starts
            // keep the first timestamp.
            if (ConfigCache.getLong("app_install_time",0) == 0) {
                ConfigCache.putLong("app_install_time", System.currentTimeMillis());
            }
            ConfigCache.loadUserInfo();
            YmAdInitializer.initialized = true;
            final String msg = "Ym sdk current version is " + "3.0" + "; release time = " + releaseTime + "; debug = " + ChannelUtils.getDebugInfo();
        }
    }
    /**
     * `getLayout` throws if the layout resource is absent from the app's resources; the failure is
     * recorded in `webViewReady` rather than passed on.
     */
    private static void checkWebViewLayout() {
        try {
            getAppContext().getResources().getLayout(com.fenneLin.R.layout.ym_webview_layout);
        } catch (Throwable t) {
            webViewReady = false;
            t.printStackTrace();
        }
    }

    /**
     * Presence is decided by whether `Class.forName` throws; when it returns, the comparison is
     * always true.
     */
    private static void initTbsIfAvailable() {
        try {
            if (Class.forName("com.tencent.smtt.sdk.WebView") != (Class) null) {
                YmAdInitializer.tbsAvailable = true;
                initTbsEnvironment();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Each SDK check has its own try and its own JSON object, so a missing SDK only drops its
     * entry. Entries appear in a fixed order.
     */
    private static void buildSdkVersionsJson() {
        JSONArray array = new JSONArray();
        JSONObject obj = new JSONObject();
        try {
            if (Class.forName("com.sigmob.windad.WindAds") != null) {
                obj.put("s", "sigmobsdk");
                obj.put("v", WindAds.getVersion());
                array.put(obj);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        JSONObject obj1 = new JSONObject();
        try {
            if (Class.forName("com.qq.e.comm.managers.status.SDKStatus") != null) {
                obj1.put("s", "gdtsdk");
                obj1.put("v", SDKStatus.getIntegrationSDKVersion());
                array.put(obj1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        JSONObject obj2 = new JSONObject();
        try {
            if (Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk") != null) {
                obj2.put("s", "snssdk");
                obj2.put("v", TTAdSdk.getAdManager().getSDKVersion());
                array.put(obj2);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        JSONObject obj3 = new JSONObject();
        try {
            if (Class.forName("com.baidu.mobads.constants.XAdSDKProxyVersion") != null) {
                obj3.put("s", "baidusdk");
                obj3.put("v", String.valueOf(XAdSDKProxyVersion.getVersion()));
                array.put(obj3);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        JSONObject obj4 = new JSONObject();
        try {
            if (Class.forName("com.sogou.feedads.api.AdClient") != null) {
                obj4.put("s", "sogousdk");
                obj4.put("v", "2.5.1");
                array.put(obj4);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // When no SDK is found, the earlier value of `sdkVersionsJson` is kept.
        if (array.length() > 0) sdkVersionsJson = array.toString();
    }

    /**
     * The tasks run one after another on a single new thread that nobody waits on, so `initialize`
     * returns before any of them finish.
     */
    private static void startBackgroundTasks() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppStartTasks.start(appContext);
                collectSdkVersions();
                initRewards();
                runStartupMigration();
                StartupTasks.run();
            }
        }).start();
    }

    /**
     * Creates the cache root if it is missing before scanning, so the same directory is ready for
     * `getCacheFilePath` users.
     */
    private static void cleanOldCacheAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File cacheRoot = new File(ConfigCache.getCacheDir());
                    if (!cacheRoot.exists()) {
                        cacheRoot.mkdirs();
                    }
                    deleteStaleFiles(cacheRoot);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Package-private entry points that only delegate to the private steps run by the background
     * thread.
     */
    static void runStartupMigration() {
        migrateLegacyPrefs();
    }

    static void collectSdkVersions() {
        buildSdkVersionsJson();
    }

    static void initRewards() {
        prepareRewards();
    }
    /**
     * Copies every entry of the old shared preferences into the config store once. The done-flag
     * is written only after the save succeeds, so a throw before it lets the next start retry.
     */
    private static void migrateLegacyPrefs() {
        try {
            if (ConfigCache.getBoolean("pref_migrate_to_db", false)) return;

            android.content.SharedPreferences prefs = appContext.getSharedPreferences("ibkad_config", Context.MODE_PRIVATE);
            Map<String, ?> all = prefs.getAll();
            if (all != null) {
                ConfigCache.saveConfig(all);
            }
            ConfigCache.putBoolean("pref_migrate_to_db", true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    private static void prepareRewards() {
    }
    /**
     * Inspects the current thread's stack to see whether an `Application` subclass, a `Thread`
     * subclass, or a class whose name contains "application" or "Application" sits above the entry
     * call. Unexpected errors make it return true.
     */
    private static boolean checkCallerInit() {
        try {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            int stackIdx = 0;
            while (stackIdx < trace.length) {
                String cls = trace[stackIdx].getClassName();
                String method = trace[stackIdx].getMethodName();
                // The index is advanced before the break, so after a match it points to the frame
                // that called the matching method.
                stackIdx++;
                if (cls.equalsIgnoreCase("com.fenneLin.views.YmConfig") && (method.equalsIgnoreCase("init") || method.equalsIgnoreCase("initNovel") || method.equalsIgnoreCase("initAds"))) {
                    break;
                }
            }
            // no YmConfig entry found: start after the first frame from the utils package instead
            if (stackIdx == trace.length) {
                for (int i = 0; i < trace.length; i++) {
                    if (trace[i].getClassName().contains("com.fenneLin.utils")) {
                        stackIdx = i + 1;
                        break;
                    }
                }
            }
            // true if any later caller is an Application or a Thread
            for (int callerIdx = stackIdx; callerIdx < trace.length; callerIdx++) {
                String clsName = trace[callerIdx].getClassName();
                // 36 is the code of '$'. Cutting there maps nested and anonymous class names to
                // their outer class, e.g. "a.B$1" becomes "a.B".
                int dollar = clsName.indexOf(36);
                if (dollar != -1) {
                    clsName = clsName.substring(0, dollar);
                }
                try {
                    Class<?> appClass = Application.class;
                    // A frame whose class cannot be loaded is skipped silently.
                    Class<?> current = Class.forName(clsName);
                    if (appClass.isAssignableFrom(current) || Thread.class.isAssignableFrom(current)
                            || clsName.contains("application") || clsName.contains("Application")) {
                        return true;
                    }
                } catch (Throwable th) {
                }
            }
            return false;
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Below API 23 it only reads the TBS versions and does not initialize the environment. From
     * API 23 on, it configures settings and a listener before starting init, and the version
     * fields stay null until `onViewInitFinished` fires.
     */
    private static void initTbsEnvironment() {
        if (Build.VERSION.SDK_INT < 23) {
            YmAdInitializer.tbsSdkVersion = String.valueOf(QbSdk.getTbsSdkVersion());
            YmAdInitializer.tbsVersion = String.valueOf(QbSdk.getTbsVersion(YmAdInitializer.appContext));
        } else {
            try {
                //X5初始化步骤,先设置TbsSettings，然后调用QbSdk.setDownloadWithoutWifi(true);然后初始化initX5Environment
                HashMap<String, Object> map = new HashMap(2);
                map.put("use_speedy_classloader", true);
                map.put("use_dexloader_service", true);
                QbSdk.initTbsSettings(map);
                QbSdk.setDownloadWithoutWifi(true);
                QbSdk.setTbsListener(new TbsListener() {
                    @Override
                    public void onDownloadFinish(int i) {
                        String msg = "initX5Environment--2 onDownloadFinish=" + i + ", pid=" + Process.myPid() + ", tid=" + Thread.currentThread().getId();
                    }
                    @Override
                    public void onDownloadProgress(int i) {
                        String msg = "initX5Environment--2 onDownloadProgress=" + i + ", pid=" + Process.myPid() + ", tid=" + Thread.currentThread().getId();
                    }
                    @Override
                    public void onInstallFinish(int i) {
                        String msg = "initX5Environment--2 onInstallFinish=" + i + ", pid=" + Process.myPid() + ", tid=" + Thread.currentThread().getId();
                    }
                });
                QbSdk.initX5Environment(YmAdInitializer.appContext, new QbSdk.PreInitCallback() {
                            @Override
                            public void onCoreInitFinished() {
                                String msg = "initX5Environment--2 onCoreInitFinished, pid=" + Process.myPid() + ", tid=" + Thread.currentThread().getId();
                            }

                            @Override
                            public void onViewInitFinished(boolean z) {
                                String msg = "initX5Environment--2 onViewInitFinished=" + z + ", pid=" + Process.myPid() + ", tid=" + Thread.currentThread().getId();
                                try {
                                    // The versions are read here because they are only meaningful
                                    // once view init has finished, which happens asynchronously
                                    // after `initX5Environment` returns.
                                    YmAdInitializer.tbsSdkVersion = String.valueOf(QbSdk.getTbsSdkVersion());
                                    YmAdInitializer.tbsVersion = String.valueOf(QbSdk.getTbsVersion(YmAdInitializer.appContext));
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                );
                String msg = "initQbsdk--2, pid=" + Process.myPid() + ", tid=" + Thread.currentThread().getId();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}

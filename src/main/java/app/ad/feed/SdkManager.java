/*
 * Holds one process-wide SDK entry point that stores the application context and runs one-time
 * startup. init sets up the WebView data directory on the calling thread, then moves statistics
 * init and activity lifecycle registration to a pool thread. The initialized flag makes repeat
 * calls return at once. The context field is static, so getContext returns it from any instance.
 */
package app.ad.feed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import app.ad.feed.storage.ActivityLifecycleTracker;
import com.velraria.core.utils.LogUtils;
import com.yw.core.task.Task;
import com.yw.core.task.TaskManager;
import com.synolia.sdk.stat.HZAdStat;

public class SdkManager {
    private static SdkManager instance;
    public static final String MEDIA_GRO_MORE_TAG = "MEDIA_GRO_MORE";

    /**
     * Set to the application context by init, so it outlives any single activity.
     */
    private static Context appContext;

    private boolean initialized;

    /**
     * Creates the singleton lazily; the method is synchronized, so concurrent first calls still
     * create only one instance.
     */
    public static synchronized SdkManager getInstance() {
        if (instance == null) {
            synchronized (SdkManager.class) {
                instance = new SdkManager();
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        appContext = context;
    }

    public Context getContext() {
        return appContext;
    }

    public void init(Context context) {
        // The flag is set before any work, so a second call returns even while the first call's
        // background task is still running or after it has failed.
        if (initialized) {
            return;
        }
        initialized = true;
        LogUtils.logInfo("HZSDK init, version:3001");
        // The application context is stored rather than the argument, so the static field holds no
        // activity.
        Context applicationContext = context.getApplicationContext();
        setContext(applicationContext);
        configureWebView(applicationContext);
        TaskManager.getInstance().runOnThreadPool(new Task() {
            @Override
            public void execute(Object... objects) {
                HZAdStat.getInstance().init();
                registerLifecycleCallbacks(applicationContext);
            }
        });
    }

    private void configureWebView(Context context) {
        try {
            // Application.getProcessName and WebView.setDataDirectorySuffix exist from API 28; in
            // a process whose name differs from the package name, the suffix gives that process
            // its own WebView data directory.
            if (Build.VERSION.SDK_INT >= 28) {
                String processName = Application.getProcessName();
                if (!TextUtils.isEmpty(processName) && !context.getPackageName().equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Throwable throwable) {
            // Failures are only logged, so init goes on to start the background task.
            LogUtils.logError("init webview fail", throwable);
        }
    }

    private void registerLifecycleCallbacks(Context context) {
        try {
            // A failed cast or registration is caught and logged, which leaves
            // ActivityLifecycleTracker unregistered while init still counts as done.
            Application app = (Application) context.getApplicationContext();
            app.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        } catch (Throwable throwable) {
            LogUtils.logError("register Application Lifecycle fail", throwable);
        }
    }

}

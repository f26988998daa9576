/*
 * Application class that sets up app-wide state once when a process starts. onCreate returns at
 * once for uids 99000–99999. Otherwise it reads a stored permission flag and initializes
 * AppConfig, and the rest of the setup runs only in the process whose name equals the package
 * name. That setup registers activity lifecycle tracking, shares the context with AppContext and
 * SdkInitializer, installs an RxJava error handler and starts a background thread for downloader,
 * database, SDK and first-launch setup. The companion's appInit flag becomes true when that thread
 * ends, whether or not a step threw.
 */
package com.game.cytk

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.os.SystemClock
import androidx.multidex.MultiDex
import com.dallanor.common.BaseApp
import com.dallanor.common.net.bean.ResultBean
import com.game.cytk.db.database.AppDatabase
import com.game.cytk.api.AppDataRepository
import com.game.app.utils.ActivityUtils
import com.game.app.utils.AppConfig
import com.game.cytk.utils.SPUtilsApp
import com.hz.lib.xutil.AppContext
import com.liulishuo.filedownloader.FileDownloader
import com.yw.core.SdkInitializer
import com.yw.core.task.TaskManager
import com.yw.core.api.HZParameter
import io.reactivex.plugins.RxJavaPlugins
import me.weishu.reflection.Reflection
import sj.mblog.Logger

class App  : BaseApp() {



    /**
     * Scans the running processes for this pid and returns an empty string if none matches, in
     * which case the main-process branch in onCreate is skipped.
     */
    private fun getCurrentProcessName(): String {
        val pid = Process.myPid()
        var processName = ""
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (process in manager.runningAppProcesses) {
            if (process.pid == pid) {
                processName = process.processName
            }
        }
        return processName
    }

    override fun onCreate() {
        super.onCreate()
        val uid: Int = Process.myUid()
        // A uid in this range returns before any setup, including AppConfig.init.
        if (99000 <= uid && uid <= 99999) {
            return
        }
        // Defaults to false when the key was never stored.
        val isPermi = SPUtilsApp.getBoolean("isPermission",false)
        SdkInitializer.isPermission = isPermi
        AppConfig.init(this)
        // Other processes of the app get AppConfig but none of the logging, lifecycle, context or
        // background setup below.
        if (packageName == getCurrentProcessName()) {
            Logger.init()
            Logger.log("App  init",getCurrentProcessName())
            initATSDK()
            AppContext.init(BaseApp.instance)
            SdkInitializer.context = BaseApp.instance
            // Downloader, database and SDK setup run off the main thread, so code that needs them
            // should check isAppInit first.
            Thread(Runnable { initInBackground(this@App) }).start()
            RxJavaPlugins.setErrorHandler(::onRxError)
            closeAndroidPDialog()
        }
    }

    private fun activityLifecycleCallbacks() {
    }

    private fun initATSDK() {
       ActivityUtils.registerActivityLifecycle(this)

    }

    private fun initDatabase(context: Context) {
        // Opening is queued on TaskManager, so the database may not be ready when initInBackground
        // moves on.
        TaskManager.instance.executeBizSingleTask(Runnable { openDatabase(context) })
    }

    /**
     * Each reflective step has its own try, so a failure in the first does not stop the second;
     * exceptions are only printed.
     */
    private fun closeAndroidPDialog() {
        try {
            val aClass = Class.forName("android.content.pm.PackageParser\$Package")
            val declaredConstructor = aClass.getDeclaredConstructor(String::class.java)
            declaredConstructor.isAccessible = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val cls = Class.forName("android.app.ActivityThread")
            val declaredMethod = cls.getDeclaredMethod("currentActivityThread")
            declaredMethod.isAccessible = true
            val activityThread = declaredMethod.invoke(null)
            val mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown")
            mHiddenApiWarningShown.isAccessible = true
            mHiddenApiWarningShown.setBoolean(activityThread, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        Reflection.unseal(base)
        MultiDex.install(this)
    }

    companion object {
        private var appInit = false

        val context: App
            get() = BaseApp.instance as App


        @JvmStatic
        private fun initInBackground(self: App) {
            try {
                FileDownloader.setup(self)
                self.initDatabase(BaseApp.instance)
                AppConfig.initSdk(BaseApp.instance,"YOUR_APP_KEY","YOUR_APP_KEY")
                self.onOpenFirst()
                // The domain check runs only when a token is already stored, and it waits 1000 ms
                // on its own thread.
                if (HZParameter.token.isNotEmpty()) {
                    Thread(Runnable { checkDomainAfterDelay() }).start()
                }
            } finally {
                // Set in finally, so isAppInit reports true even if a step above threw; the
                // exception still ends the thread.
                appInit = true
                Logger.log("APPData finally")
            }
        }

        val isAppInit: Boolean
            get() = appInit

        /**
         * Lets other code reset or force the flag that initInBackground sets.
         */
        fun setAppInit(appInit: Boolean) {
            Companion.appInit = appInit
        }

        @JvmStatic
        private fun openDatabase(context: Context) {
            AppDatabase.init(context)
        }


        @JvmStatic
        private fun checkDomainAfterDelay() {
            SystemClock.sleep(1000L)
            // Only an onNext consumer is given, so an error from checkDomains is passed by RxJava
            // to the handler set in onCreate, which logs its message.
            AppDataRepository.getInstance().checkDomains().subscribe(::onDomainChecked)
        }

        @JvmStatic
        private fun onDomainChecked(resultBean: ResultBean) {
            // Only code "0000" is logged; other result codes are ignored.
            if ("0000" == resultBean.code) {
                Logger.log("APPData domainCheck success")
            }
        }

        @JvmStatic
        private fun onRxError(throwable: Throwable) {
            Logger.logError(throwable.message)
        }
    }


    private fun onOpenFirst() {
        Logger.log("APPData onOpenFirst")
        // Each timestamp is written once, on the first run where it is missing or stored as 0, and
        // is kept after that.
        if (SPUtilsApp.getLong("firstInstallTime", 0L) == 0L) {
            SPUtilsApp.putLong("firstInstallTime", System.currentTimeMillis())
        }
        if (SPUtilsApp.getLong("cutScreenIntervalTime", 0L) == 0L) {
            SPUtilsApp.putLong("cutScreenIntervalTime", System.currentTimeMillis())
        }
    }






}

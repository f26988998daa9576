/*
 * Keeps a process-wide list of live activities, fed by lifecycle callbacks registered through
 * ManagerActivityUtils, and finds, finishes or reorders them by class. The started and stopped
 * callbacks count visible activities. When the count drops to zero, the app is treated as
 * backgrounded: timers are cancelled and the time is saved. On the next start, a flag set at that
 * point may launch GameCutScreenActivity, gated by screen, ad mutex, config interval, device and
 * network checks. Tracking begins only once registerActivityLifecycle has run.
 */
package com.game.app.utils

import com.game.cytk.utils.SPUtilsApp

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.dallanor.common.utils.ManagerActivityUtils
import com.game.cytk.App
import com.game.cytk.ad.AdMutex
import com.game.cytk.appaction.AppConfigHolder
import com.game.cytk.appaction.InnerAdTimerManager
import com.game.cytk.mvc.view.activity.GameCutScreenActivity
import com.game.cytk.mvc.view.activity.SplashActivity
import com.game.cytk.mvc.view.activity.WXLoginActivity
import java.util.ArrayList
import sj.mblog.Logger

@SuppressLint("StaticFieldLeak")
object ActivityUtils {
    /**
     * Filled in onCreated and emptied in onDestroyed; add and remove lock the list, but the loops
     * elsewhere iterate it without the lock.
     */
    private val mActivities: MutableList<Activity?> = ArrayList()

    var  currentActivity:Activity? =null
    /**
     * Started minus stopped callbacks, so zero means no activity is visible.
     */
    var  activityNum =0

    /**
     * Set in onStopped when the last visible activity stops, then read on the next start.
     */
    var tempTime :Long = 0L

    val activitySize: Int
        get() = mActivities.size

    fun addActivity(activity: Activity?) {
        synchronized(mActivities) { mActivities.add(activity) }
    }

    fun hasActivity(clazz: Class<out Activity>?): Boolean {
        if (clazz == null) return false
        for (activity in mActivities) {
            // Matches the exact class only, so subclasses of clazz are not found.
            if (activity!!.javaClass == clazz) {
                return true
            }
        }
        return false
    }

    fun moveAllActivityToBack() {
        val copyActivities: List<Activity?> = mActivities
        if (copyActivities.size > 0) {
            for (activity in copyActivities) {
                // moveTaskToBack(true) moves the whole task even when the activity is not its
                // root.
                activity!!.moveTaskToBack(true)
            }
        }
    }

    /**
     * 移除指定的Activity
     */
    fun removeActivity(activity: Activity?) {
        synchronized(mActivities) { mActivities.remove(activity) }
    }

    fun finishActivity(clazz: Class<out Activity>?) {
        if (clazz == null) return
        // With several instances of clazz, the loop keeps the last one added, so only the newest
        // is finished and removed.
        var lastActivity: Activity? = null
        for (activity in mActivities) {
            if (activity!!.javaClass == clazz) {
                lastActivity = activity
            }
        }
        if (lastActivity != null) {
            lastActivity.finish()
            // onDestroyed later calls remove again; removing an absent element just returns false.
            mActivities.remove(lastActivity)
        }
    }

    fun moveActivityToBack(clazz: Class<out Activity>?) {
        if (clazz == null) return
        for (activity in mActivities) {
            if (activity!!.javaClass == clazz) {
                activity.moveTaskToBack(true)
            }
        }
    }

    fun moveActivityToFront(clazz: Class<out Activity>?) {
        if (clazz == null) return
        for (activity in mActivities) {
            if (activity!!.javaClass == clazz) {
                // NEW_TASK is needed because App.context is not an Activity; REORDER_TO_FRONT
                // lifts an existing instance instead of creating one, and one intent is sent per
                // matching instance.
                val intent = Intent(App.context, activity.javaClass)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                App.context.startActivity(intent)
            }
        }
    }


   private var toBack :Boolean= true;
    /**
     * True from the moment activityNum reaches zero until the next onStarted, marking a return
     * from background.
     */
    @JvmStatic
    var isNotShowSystemUI =false

    fun registerActivityLifecycle(context:Application){
        ManagerActivityUtils.instance.registerActivityLifeCallback("appTask", object : ManagerActivityUtils.ActivityLifeCallback {
            override fun onCreated(activity: Activity, savedInstanceState: Bundle?) {
                Logger.d("生命周期onCreated ","onCreated  ${activity.javaClass}")
                addActivity(activity)
            }

            override fun onStarted(activity: Activity) {
                activityNum++
                Logger.d("生命周期onActivityStarted " ,"onActivityStarted  ${activity.javaClass}")

                if(isNotShowSystemUI){
                    AppConfigHolder.instance.startTimer()
                    // Cleared before the checks, so the cut screen is tried at most once per
                    // return.
                    isNotShowSystemUI = false;
                    // Compared by simple name, so a class in another package with the same name is
                    // also excluded.
                    if(!activity.javaClass.simpleName.equals(SplashActivity::class.java.simpleName)
                        && !activity.javaClass.simpleName.equals(WXLoginActivity::class.java.simpleName)
                        && !activity.javaClass.simpleName.equals(GameCutScreenActivity::class.java.simpleName)
                        && !AdMutex.instance.checkMutex()){

                        // Stays 0 when the config or appIn is missing, which skips the cut screen.
                        var cutScreenIntervalTime = 0
                        if(AppConfigHolder.instance.dynamicConfig != null
                            && AppConfigHolder.instance.dynamicConfig!!.appIn != null
                        ) {
                            cutScreenIntervalTime = AppConfigHolder.instance.dynamicConfig!!.appIn
                                .getBackstageSplashIntervalTime();
                        }

                        if( cutScreenIntervalTime > 0 ){
                            // Example: backgrounded at 100000 ms and back at 103000 ms gives 3000,
                            // not over 5000, so nothing launches.
                            if(System.currentTimeMillis() - tempTime > 5000){
                            // If the key is unset, the default is now, so the difference is about
                            // 0 and never exceeds a positive interval.
                            if(System.currentTimeMillis() - SPUtilsApp.getLong("cutScreenIntervalTime", System.currentTimeMillis()) > cutScreenIntervalTime){

                                if(!DeviceCheckUtils.instance.isForbidden()){
                                    if(NetworkUtils.isNetConnect(activity)){
                                        IntentUtils
                                            .toActivity(activity, GameCutScreenActivity::class.java)
                                    }
                                    }
                                }
                        }
                        }

                    }
                }

            }

            override fun onResumed(activity: Activity) {
                currentActivity = activity
            }

            override fun onPaused(activity: Activity) {

            }

            override fun onStopped(activity: Activity) {
                activityNum--
                Logger.d("生命周期" ,"onActivityStopped  ${activity.javaClass}")

                // Reaches zero only once every started activity has stopped.
                if(activityNum == 0){
                        isNotShowSystemUI = true
                        Logger.d("生命周期" ,"前台回到了后台")
                        InnerAdTimerManager.instance.cancelInTimer()
                        AppConfigHolder.instance.cancelTimerDisposable();
                        tempTime = System.currentTimeMillis()

                    currentActivity = null
                }
            }

            override fun onDestroyed(activity: Activity) {
                Logger.d("生命周期onDestroyed " ,"onDestroyed  ${activity.javaClass}")
                removeActivity(activity)
            }

        })
        // The callback is registered before init, so the first events reach it.
        ManagerActivityUtils.instance.init(context)
    }

    /**
     * Finish所有的Activity
     */
    fun finishAllActivity() {
        // Exceptions are only printed; if one finish throws, the remaining finishes and the clear
        // are skipped.
        try {
            Logger.i("finish" ,"${mActivities.size} ")
            // Refers to mActivities itself, so the clear below empties the list this loop walked.
            var copyActivities: List<Activity?> = mActivities
            if (copyActivities.isNotEmpty()) {
                for (activity in copyActivities) {
                    Logger.i("finish" ,activity!!.javaClass.simpleName)
                    activity.finish()
                }
                mActivities.clear()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Shows an in-app interstitial ad on a timer once a configured interval has passed since the last
 * ad was shown. startInnerTimer stores the time of the last shown ad under "innerIntervalTime" and
 * starts an RxJava interval that is checked every ten seconds. On each tick, a chain of checks
 * decides whether to show an ad, and the final step asks AdMutex to show it. cancelInTimer
 * disposes the subscription held in innerDisposable and clears the field.
 */
package com.game.cytk.appaction

import androidx.appcompat.app.AppCompatActivity
import com.game.app.utils.ActivityUtils
import com.game.app.utils.AppConfig
import com.game.app.utils.DeviceCheckUtils
import com.game.app.utils.QuickManager
import com.synolia.sdk.api.interstitial.OnHZInterstitialListener
import com.synolia.sdk.bean.YWAdError
import com.synolia.sdk.bean.YWAdInfo
import com.game.cytk.utils.SPUtilsApp
import com.game.cytk.ad.AdMutex
import com.game.cytk.mvc.view.activity.GameCutScreenActivity
import com.game.cytk.mvc.view.activity.SplashActivity
import com.game.cytk.mvc.view.activity.WXLoginActivity
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import sj.mblog.Logger

/**
 * 应用内定时广告
 */
class InnerAdTimerManager  {
    fun init(){
    }
    companion object {
        val instance = InnerAdTimerManager()
    }

    fun initLimitDay(){
    }

    /**
     * Set in onSubscribe. While it is non-null and not disposed, a timer is running, and
     * startInnerTimer returns early so a second interval is not stacked.
     */
    var innerDisposable: Disposable?=null

    fun startInnerTimer(activity:AppCompatActivity){
        if (innerDisposable!=null){
            if (!innerDisposable!!.isDisposed){
                return
            }
        }
        // Stores the current time on first use only, so the first ad waits a full interval instead
        // of showing on the first tick.
        if (SPUtilsApp.getLong("innerIntervalTime",0L)==0L){
            SPUtilsApp.putLong("innerIntervalTime",System.currentTimeMillis())
        }
        // Clears a disposed handle left from an earlier run before subscribing again.
        cancelInTimer()
        if (DeviceCheckUtils.instance.isForbidden()){
            return
        }
        Logger.log("startInnerTimer")
        // The interval emits its first tick after 10 s and then every 10 s. Ticks are delivered on
        // the main thread because showing an ad works with the current activity.
        Observable.interval(10000L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: Observer<Long> {
                override fun onNext(t: Long) {
                    if (DeviceCheckUtils.instance.isForbidden()){
                        cancelInTimer()
                        return
                    }
                    // Falls back to the current time only when the key is missing, which makes the
                    // elapsed time zero for that tick.
                    var lastLongShowTime = SPUtilsApp.getLong("innerIntervalTime",System.currentTimeMillis())
                    val appConfig = AppConfigHolder.instance.dynamicConfig
                    if (appConfig==null || appConfig.appIn==null){
                        return
                    }
                    var intervalTime =appConfig.appIn.intervalTime
                    Logger.log("应用内定时广告  "+"间隔时间："+intervalTime+"   剩余间隔时间："+(System.currentTimeMillis() - lastLongShowTime))
                    // This compares the activity passed to startInnerTimer, by simple class name,
                    // even though the ad is shown on ActivityUtils.currentActivity.
                    if (activity.javaClass.simpleName == SplashActivity::class.java.simpleName
                        ||activity.javaClass.simpleName == WXLoginActivity::class.java.simpleName
                        ||activity.javaClass.simpleName == GameCutScreenActivity::class.java.simpleName
                        ){
                        return
                    }
                    if(AdMutex.instance.checkMutex()){
                        return
                    }
                    if (QuickManager.getBanAd()==1){
                        return
                    }
                    // A configured interval of 0 turns the timed ad off without stopping the
                    // timer.
                    if (intervalTime==0L){//0不展示
                        return
                    }
                    // Example: with an interval of 60000 and the last ad at time T, a tick at
                    // T+55000 skips and a tick at T+65000 shows an ad. Because ticks are 10 s
                    // apart, an ad can appear up to about 10 s after the interval has passed.
                    if (System.currentTimeMillis() > lastLongShowTime +intervalTime){
                        if (ActivityUtils.currentActivity!=null){
                            AdMutex.instance.showInterstitial(ActivityUtils.currentActivity!!, AppConfig.instance.ad.app_inner_timer,object :
                                OnHZInterstitialListener {
                                override fun onInterstitialLoadFailed(hzAdError: YWAdError) {

                                }

                                override fun onInterstitialShown(hzAdInfo: YWAdInfo) {
                                    // Only a shown ad resets the timestamp, so after a failed load
                                    // the next tick tries again.
                                    SPUtilsApp.putLong("innerIntervalTime",System.currentTimeMillis())
                                }

                                override fun onInterstitialClosed() {
                                }

                                override fun onInterstitialLoaded() {}
                                override fun onInterstitialShowFailed(hzAdError: YWAdError) {}
                                override fun onInterstitialClicked() {}
                                override fun onInterstitialEnd() {}
                                override fun onSkip() {}
                            })
                        }
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    Logger.log("onSubscribe")
                    innerDisposable = d
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }

            })
    }

    /**
     * When no subscription is held, this only logs.
     */
    fun cancelInTimer(){
        //取消任务时取消定时唤醒
        if (innerDisposable!=null){
            Logger.log("cancelInTimer true")
            innerDisposable!!.dispose()
            innerDisposable = null
        }else{
            Logger.log("cancelInTimer false")
        }
    }
}

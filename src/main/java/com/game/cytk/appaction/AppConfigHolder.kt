/*
 * Keeps the app's dynamic configuration in memory and refreshes it from the server on a timer. On
 * construction it reads the last saved JSON from preferences, or, on first run, decrypts a bundled
 * asset and parses that. After init() starts the timer, ticks every 10 s trigger a fetch on the
 * first tick and whenever the tick-derived time is a multiple of the configured rate. A successful
 * fetch replaces the in-memory config and persists it as JSON. A failure schedules limited retries
 * and bumps a failure counter that survives restarts.
 */
package com.game.cytk.appaction

import android.os.Handler
import android.text.TextUtils
import app.stat.impl.HZReport
import com.dallanor.common.utils.JsonUtils
import com.velraria.core.utils.AesCrypto
import com.velraria.core.utils.AssetsUtils
import com.game.cytk.utils.SPUtilsApp
import com.game.cytk.App
import com.game.cytk.api.AppDataRepository
import com.game.cytk.net.bean.DynamicConfig
import com.hz.lib.xutil.data.SpUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import sj.mblog.Logger

/**
 * 动态配置
 */
class AppConfigHolder {

    var dynamicConfig:DynamicConfig? = null
    /**
     * In-memory count of consecutive fetch failures, compared against base.failLimitTimes to
     * decide whether to retry.
     */
    private var failTimes = 0

    /**
     * Subscription of the polling timer; startTimer checks it to avoid starting a second timer.
     */
    private var timerDisposable: Disposable? = null


    /**
     * Any failure here, such as a missing asset, a bad decrypt or bad JSON, is only logged and
     * leaves dynamicConfig null until the first successful fetch.
     */
    init {
        try {
            var dynamicConfigJson = SPUtilsApp.getString("dynamicConfig","")
            if (TextUtils.isEmpty(dynamicConfigJson)){
                 val fileContext1 = AssetsUtils.getDataFromAsset(App.context,DYNAMIC_CONFIG_FILE_NAME)
                 val content=AesCrypto.decrypt(fileContext1,"<AES_KEY>")
                dynamicConfigJson=content
            }
            Logger.d(dynamicConfigJson)
            var dc = JsonUtils.fromJson(dynamicConfigJson,DynamicConfig::class.java)
            (dc as DynamicConfig).let {
                saveConfig(it)
            }

        }catch (e:Exception){
            Logger.i(e.message)
        }

    }

    /**
     * Synchronized on the instance because it is called both during construction and from fetch
     * callbacks.
     */
    @Synchronized
    private fun saveConfig(config: DynamicConfig) {
        try {
            dynamicConfig =config
        }catch (e:Exception){
            e.printStackTrace()
        }

    }


    fun updateDynamicConfig() {
        AppDataRepository.getInstance().fetchDynamicConfig().subscribe(object : Observer<DynamicConfig>{
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(dynamicConfig: DynamicConfig) {
                try {
                    SpUtils.putInt("dc_fail",0)
                    failTimes=0
                    saveConfig(dynamicConfig)
                    // Persisting the fetched config means the next construction loads it instead
                    // of falling back to the bundled asset.
                    SPUtilsApp.putString("dynamicConfig", JsonUtils.toJson(this@AppConfigHolder.dynamicConfig))
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }

            override fun onError(e: Throwable) {
                Logger.e("updateDynamicConfig",e )
                Logger.i("updateDynamicConfig  failTimes：$failTimes")
                // Retries after failIntervalTime until failTimes reaches failLimitTimes; success
                // and each scheduled tick reset failTimes.
                // With no config loaded yet (first launch) there are no retry limits, so no retry.
                val base = dynamicConfig?.base
                if (base != null && failTimes < base.failLimitTimes) {
                    Handler().postDelayed({ this@AppConfigHolder.updateDynamicConfig() }, base.failIntervalTime
                    )
                }
                failTimes++
                var  n = SpUtils.getInt("dc_fail",0)
                if (n==3){
                    HZReport.uploadEvent("api_lose", "动态配置")
                }
                n+=1
                SpUtils.putInt("dc_fail",n)

            }

            override fun onComplete() {
            }

        })

    }


    /**
     * The field is not cleared, so after disposal startTimer's guard passes and a new timer can be
     * started.
     */
    fun cancelTimerDisposable() {
        timerDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    fun init(){
        Logger.i( "APPData DynamicConfigManager")
        startTimer()
    }

    fun startTimer() {
        if (timerDisposable != null && !timerDisposable!!.isDisposed()) {
            return
        }
        cancelTimerDisposable()
        // The first tick comes after 500 ms, then one every 10 s, all delivered on an io thread.
        Observable.interval(500L, 10000L,TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
            .subscribe(object: Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    timerDisposable = d
                }

                override fun onNext(t: Any) {
                    try {
                        Logger.i( "获取配置信息")
                        // Approximates elapsed time from the tick index, ignoring the 500 ms
                        // offset. With the default 60000, ticks 0, 6 and 12 fetch, so once a
                        // minute. With intervalTime 25000, ticks 0, 5 and 10 fetch, so every 50 s.
                        val millis = t as Long * 10000
                        var updateRate = 1 * 60 * 1000L
                        if ((dynamicConfig != null) && (dynamicConfig!!.base != null) &&dynamicConfig!!.base.intervalTime!=0L) {
                            updateRate = dynamicConfig!!.base.intervalTime
                        }
                        if (t == 0L || millis % updateRate === 0L) {
                            failTimes = 0
                            updateDynamicConfig()
                        }
                    }
                    catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(e: Throwable) {
                  e.printStackTrace()
                }

                override fun onComplete() {
                }

            })
    }


    companion object{
        private const val DYNAMIC_CONFIG_FILE_NAME="dynamic_config.txt"
         /**
          * Created eagerly, so the preferences and asset loading in the constructor run on first
          * access to the companion.
          */
         val instance: AppConfigHolder = AppConfigHolder()
    }
}

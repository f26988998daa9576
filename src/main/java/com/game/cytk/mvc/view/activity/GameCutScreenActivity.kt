/*
 * Shows a splash ad in this activity and closes the activity once the ad ends, fails or is not
 * allowed. initView calls loadSplashAd. That method asks checkLoadAd whether the show cap, the
 * device check or the ad ban rules the ad out. If not, it sizes the ad container, sets a listener
 * and starts loading. The listener shows the loaded ad, adds each show to a stored count that
 * checkLoadAd reads next time, and finishes the activity on close, skip or failure.
 */
package com.game.cytk.mvc.view.activity

import app.hz.ads.HZSplashAd
import android.graphics.Color
import android.graphics.drawable.ColorDrawable

import app.sdk.splash.ad.listener.OnHZSplashListener

import com.dallanor.common.utils.HardwareInfoUtils
import com.dallanor.common.utils.MainThreadUtils
import com.velraria.core.utils.ScreenUtils
import com.game.cytk.R
import com.game.app.utils.AppConfig
import com.game.app.utils.DeviceCheckUtils
import com.game.app.utils.QuickManager
import com.game.cytk.utils.SPUtilsApp
import com.game.cytk.appaction.AppConfigHolder
import com.game.cytk.base.mvp.MVPActivityImpl
import com.game.cytk.databinding.ActivityCutScreenBinding
import com.game.cytk.mvc.presenter.SplashPresenter
import com.synolia.sdk.bean.YWAdError
import com.synolia.sdk.bean.YWAdInfo
import sj.mblog.Logger

class GameCutScreenActivity: MVPActivityImpl<ActivityCutScreenBinding, SplashPresenter>() {

    private var splashAd: HZSplashAd? = null
    /**
     * onSplashLoaded cancels this runnable on the main thread once an ad has arrived.
     */
    private val onFinish: Runnable = Runnable {
        finish()
    }


    /**
     * The back key is swallowed without calling super, so the user cannot leave before the ad
     * ends.
     */
    override fun onBackPressed() {

    }

    /**
     * 检查一下能否请求启动页
     */
    private fun checkLoadAd(): Boolean {
        // The same key is incremented in onSplashShown.
        val dayCount = HardwareInfoUtils.getInt("splashShowCount", 0)
        val dynamicConfig = AppConfigHolder.instance.dynamicConfig
        val appInDTO = dynamicConfig?.appIn
        val adDayMax = appInDTO?.adDayMax

        val scMax = if (dynamicConfig == null || appInDTO == null || adDayMax == null) {
            0
        } else {
            adDayMax.splashDayMax
        }

        Logger.d("最高开屏：count  $dayCount  max $scMax")
        if(DeviceCheckUtils.instance.isForbidden() || QuickManager.getBanAd() == 1){
            return true
        }

        if (scMax == 0 || dayCount < scMax) {
            return false
        }

        return true
    }

    /**
     * 加载开屏广告
     */
    private fun loadSplashAd() {
        Logger.i("[开屏广告 loadSplashAd]")

        if (checkLoadAd()) {
            finish()
            return
        }
        // The splash ID falls back to an empty string when the config or its ad section is
        // missing.
        splashAd = HZSplashAd(
            this,
            AppConfig.getOtherConfig()?.ad?.splashID ?: "",
            AppConfig.getOtherConfig().ad.splash_interval
        )
        // The SDK hint and the container get the same size: full real width, and real height minus
        // the dp_112 offset. For example, a 1080x2400 screen with a 336px offset gives 1080x2064.
        val widthHeightMap: MutableMap<String, Int> = LinkedHashMap()
        widthHeightMap["width"] = ScreenUtils.getRealScreenWidth(this)
        widthHeightMap["height"] = ScreenUtils.getRealScreenHeight(this) - resources.getDimensionPixelOffset(R.dimen.dp_112)
        val layoutParams = binding.adLayout.layoutParams
        layoutParams.width = ScreenUtils.getRealScreenWidth(this)
        layoutParams.height = ScreenUtils.getRealScreenHeight(this) - resources.getDimensionPixelOffset(R.dimen.dp_112)
        binding.adLayout.layoutParams = layoutParams
        splashAd?.setLocalExtra(widthHeightMap)
        splashAd?.setListener(object : OnHZSplashListener {
            override fun onSplashLoaded(ad: Boolean) {
                Logger.i("[开屏广告], onSplashLoaded")
                MainThreadUtils.cancelOnMainThread(onFinish)
                // The activity may be destroyed before the load callback arrives, so the ad is
                // only shown into a live layout.
                if (!isDestroyed) {
                    splashAd?.show(binding.adLayout)
                }
            }

            override fun onSplashLoadFailed(error: YWAdError) {
                if (!isDestroyed) {
                    finish()
                }
                Logger.i("[开屏广告], onSplashLoadFailed, adError: " + error.errorMsg)
            }

            override fun onSplashShown(info: YWAdInfo) {
                // Counts this show and stores the time under cutScreenIntervalTime.
                val dayCount = HardwareInfoUtils.getInt("splashShowCount", 0)
                val num = dayCount + 1
                HardwareInfoUtils.putInt("splashShowCount", num)
                SPUtilsApp.putLong("cutScreenIntervalTime", System.currentTimeMillis())
                binding.container.background = ColorDrawable(Color.WHITE)
                Logger.i("[开屏广告], onSplashShown")
            }

            override fun onSplashClicked() {
                Logger.i("[开屏广告], onSplashClicked")
            }

            override fun onSplashSkip() {
                Logger.i("[开屏广告], onSplashSkip")
                // Routes a skip through onSplashClosed, so the cleanup and finish happen in one
                // place.
                this.onSplashClosed()
            }

            override fun onSplashClosed() {
                Logger.i("[开屏广告], onSplashClosed")
                // Destroys the ad and clears the field, so later callbacks find it null.
                if (splashAd != null) {
                    splashAd?.destroy()
                    splashAd = null
                }
                finish()
            }

            override fun onSplashShowFailed(error: YWAdError) {
                Logger.i("[开屏广告], onSplashShowFailed" + error.errorMsg)
                finish()
            }

        })
        // Loading starts only after the listener is set, so no callback is missed.
        splashAd?.load()
    }

    override fun initView() {
        super.initView()
        // The color is fully transparent ARGB.
        setStatusBar(true, true, Color.parseColor("#00000000"))
        loadSplashAd()
    }
}

/*
 * Adapts the ad SDK's interstitial callbacks to an optional QuickManager.InterstitialCallback:
 * load and show failures, shows and closes are forwarded, and loaded, click, end and skip events
 * are ignored. Each shown interstitial also bumps a persisted show counter.
 */
package com.game.cytk.utils

import com.game.app.utils.QuickManager
import com.hz.lib.xutil.data.SpUtils
import com.synolia.sdk.api.interstitial.OnHZInterstitialListener
import com.synolia.sdk.bean.YWAdError
import com.synolia.sdk.bean.YWAdInfo

class WatchInterstitialListener(private val listener: QuickManager.InterstitialCallback?) : OnHZInterstitialListener {

    override fun onInterstitialLoaded() {

    }

    override fun onInterstitialLoadFailed(error: YWAdError) {
        listener?.onFail(error.errorCode, error.errorMsg)
    }

    override fun onInterstitialShown(hzAdInfo: YWAdInfo) {
        listener?.onShow()
        // Read-then-write with a default of 0, so the first recorded show stores 1.
        SpUtils.putInt("interstitialShowCount", SpUtils.getInt("interstitialShowCount", 0) + 1)
    }


    override fun onInterstitialShowFailed(error: YWAdError) {
        // Show failures report a fixed code and message and ignore the SDK error's own fields.
        listener?.onFail("WATCH_VIDEO", "风控不展示广告")
    }

    override fun onInterstitialClosed() {
        listener?.onClose()
    }

    override fun onInterstitialClicked() {

    }

    override fun onInterstitialEnd() {

    }

    override fun onSkip() {

    }

}

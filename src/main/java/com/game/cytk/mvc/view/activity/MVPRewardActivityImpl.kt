/*
 * Base activity that plays a rewarded video through QuickManager and, when the video closes with
 * enough play progress, asks the presenter to grant the reward. watchVideo first checks the
 * network, then disables clicking and starts an 8-second timeout before requesting the ad. Load,
 * shown and failure callbacks cancel that timeout; if none arrives, the timeout gives up and
 * finishes the activity. Play counts live in the shared HomeFragment.rewardState, and errorCount,
 * gathered while logging, is sent with the reward request. Subclasses supply the ad slot names.
 */
package com.game.cytk.mvc.view.activity

import androidx.viewbinding.ViewBinding

import com.dallanor.common.utils.CountDownHelper
import com.dallanor.common.utils.MainThreadUtils
import com.dallanor.common.widegt.ToastUtils
import com.game.cytk.ad.RewardVideo
import com.game.cytk.appaction.AppConfigHolder
import com.game.cytk.base.mvp.MVPActivityImpl
import com.game.cytk.mvc.contract.RewardContract
import com.game.cytk.mvc.presenter.RewardPresenter
import com.game.cytk.mvc.view.fragment.HomeFragment
import com.game.app.utils.NetworkUtils
import com.game.app.utils.QuickManager
import com.game.cytk.widegt.WindowUtils
import com.game.cytk.widegt.dialogs.NoNetworkDialog
import com.hz.lib.xutil.data.SpUtils
import com.synolia.sdk.bean.YWAdInfo

import sj.mblog.Logger

abstract class MVPRewardActivityImpl<VB : ViewBinding, P : RewardPresenter> : MVPActivityImpl<VB, P>(), RewardContract.View {
    /**
     * False while a video request is pending; the timeout, a load failure or the ad being shown
     * set it back to true.
     */
    private var isClick = true
    /**
     * Largest j value that logRewardInfo has seen since the last watchVideo call; it is passed to
     * homeReward.
     */
    private var errorCount = 0
    private var mRxTimerUtils: CountDownHelper? = null

    private fun startCountDown() {
        // One helper is reused: any running countdown is cancelled so only one timeout is active,
        // and the helper is created on first use.
        if (mRxTimerUtils != null) {
            mRxTimerUtils!!.cancel()
        } else {
            mRxTimerUtils = CountDownHelper.create()
        }
        // If nothing cancels it within 8000 ms, onComplete shows a no-ad toast, re-enables
        // clicking, destroys the RewardVideo instance and finishes.
        mRxTimerUtils!!.startCountDown(8000, object : CountDownHelper.CountDownCallback {
            override fun onTick(millisecond: Long) {

            }

            override fun onComplete() {
                ToastUtils.showToast("暂无可使用广告，请稍候再试")
                setClickEnabled(true)
                RewardVideo.instance.onDestroy()
                finishActivity()
            }
        })
    }

    /**
     * 日志
     */
    private fun logRewardInfo(content: String) {
        // Nothing is read unless entry "b" exists and is a HashMap.
        val data = HomeFragment.rewardState.getData("b")
        if (data != null) {
            Logger.log(data.toString())
            val map = data as? HashMap<*, *> ?: return
            for (key in map.keys) {
                // Key "0" is skipped; for each other key the int field j is read by reflection,
                // and on any exception j stays 0, so it cannot raise errorCount.
                if ("0" != key.toString()) {
                    val value = map[key]
                    // 获取j
                    var j = 0
                    try {
                        val f = Class.forName("bykvm_19do.bykvm_19do.bykvm_for12.bykvm_19do.bykvm_19do.bykvm_int108.bykvm_for12.f")
                        val jField = f.getDeclaredField("j")
                        jField.isAccessible = true
                        j = jField.getInt(value)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Keeps the maximum: starting from 0, values 2, 5 and 3 leave errorCount at 5.
                    if (j > errorCount) {
                        errorCount = j
                    }
                    val dataInfo = "$content  key=$key vlaue=$j"
                    println(dataInfo)
                }
            }
        }
    }

    /**
     * 观看激励视频
     */
    protected fun watchVideo() {
        errorCount = 0

        // Without a network, the retry button dismisses the dialog and calls watchVideo again
        // after 500 ms, which rechecks the network.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            val curConfirmDialog = NoNetworkDialog(this)
            curConfirmDialog.setOnRetry { // 重试
                curConfirmDialog.dismiss()
                MainThreadUtils.runOnMainThreadDelayed({
                    watchVideo()
                }, 500)
            }
            curConfirmDialog.show()
            return
        }

        logRewardInfo("watchVideo")
        // Clicking is disabled and the timeout started before the request, so a callback that
        // arrives at once can still cancel it.
        isClick = false
        startCountDown()

        QuickManager.showRewardVideo(this, rewardVideoName, object : QuickManager.RewardVideoListener {
            override fun onVideoClose(playProgress: Int) {
                logRewardInfo("onVideoClose")
                // Each close increments the count. With limit 3, the third close preloads the
                // interstitial and resets the state; a limit of 0 or less turns this off.
                val count = HomeFragment.rewardState.count
                HomeFragment.rewardState.count = count + 1
                val limit = HomeFragment.rewardState.limit
                if (limit > 0) {
                    if (HomeFragment.rewardState.count >= limit) {
                        RewardVideo.instance.preLoad(this@MVPRewardActivityImpl, interstitialName)
                        HomeFragment.rewardState.count = 0
                        HomeFragment.rewardState.reset()
                    }
                }

                WindowUtils.hideAdTips()
                SpUtils.putLong("loop_watch_reward_time_singleproduct", System.currentTimeMillis())

                // 回调值达到后台设置值才发放奖励
                val config = AppConfigHolder.instance.dynamicConfig
                // The threshold defaults to 1 when the config or its app section is missing;
                // progress 1 passes it and progress 0 does not.
                var rewardVeriify = 1
                if (config != null && config.getAppIn() != null) {
                    rewardVeriify = config.getAppIn().getVideoRewardVerify()
                }
                Logger.log("rewardVerify   回调值：" + playProgress +
                        "   后台设置值：" + rewardVeriify)

                // The reward branch does not finish the activity here; a missing presenter leads
                // to the toast and finish.
                if (mPresenter != null && playProgress >= rewardVeriify) {
                    mPresenter!!.homeReward(QuickManager.ecpm, QuickManager.uuid,
                        rewardVideoName, errorCount, QuickManager.networkType
                    )
                } else {
                    ToastUtils.showToast("暂无奖励。")
                    finishActivity()
                }
            }

            override fun onFail(modOpt: String, msg: String) {
                // Only a load failure cancels the timeout and re-enables clicking, but every
                // failure finishes the activity.
                if ("WATCH_VIDEO_LOAD_FAIL" == modOpt) {
                    if (mRxTimerUtils != null) mRxTimerUtils!!.cancel()
                    setClickEnabled(true)
                }
                logRewardInfo("onFail")
                finishActivity()
            }

            override fun onRewardVideoShown(hzAdInfo: YWAdInfo) {
                logRewardInfo("onRewardVideoShown")
                if (mRxTimerUtils != null) mRxTimerUtils!!.cancel()
                setClickEnabled(true)
                WindowUtils.showAdTips()
            }

            override fun onRewardVideoLoad() {
                logRewardInfo("onRewardVideoLoad")
                // A load cancels the timeout but leaves clicking disabled until the ad is shown.
                if (mRxTimerUtils != null) mRxTimerUtils!!.cancel()
            }


            override fun onSuccess(modOpt: String) {
                logRewardInfo("onRewardVideo")
            }

            override fun onVideoPlayComplete() {
                logRewardInfo("onVideoPlayComplete")
            }
        })
    }

    fun setClickEnabled(enabled: Boolean) {
        isClick = enabled
    }

    protected fun finishActivity() {
        // Ad callbacks can arrive after the activity is destroyed, so finish()
        // is skipped then.
        if (!isDestroyed) {
            finish()
        }
    }

    override fun onDestroy() {
        // Cancels a pending countdown so onComplete cannot run after destruction.
        mRxTimerUtils?.cancel()
        super.onDestroy()
    }

    fun getClickEnabled(): Boolean {
        return isClick
    }

    /**
     * Subclasses name the rewarded-video slot and the interstitial that is preloaded when the
     * limit is reached.
     */
    abstract val rewardVideoName: String
    abstract val interstitialName: String
}

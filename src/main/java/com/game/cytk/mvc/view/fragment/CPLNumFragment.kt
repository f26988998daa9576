/*
 * Runs a screen where the user starts a rewarded video, and each closed video leads to a reward
 * request and then a fresh detail load that sets the button state. A tap goes through watchVideo,
 * which starts an 8-second wait timer and shows the ad. The ad callbacks cancel that timer. The
 * close callback calls homeReward, and rewardSuccess or rewardFail then calls playAnimation, which
 * sets the cooldown and requests homeDetail. detailSuccess either locks the button or counts down
 * from the stored close time. The isClick flag is shared by all these steps and decides whether a
 * tap starts a video, while DailyPrefs keeps the close time and how many videos remain before a
 * longer pause.
 */
package com.game.cytk.mvc.view.fragment

import android.text.TextUtils
import android.view.View
import com.dallanor.common.exception.singleClick
import com.dallanor.common.utils.EventBusUtils
import com.dallanor.common.utils.FileUtils
import com.dallanor.common.utils.MainThreadUtils
import com.dallanor.common.utils.CountDownHelper
import com.dallanor.common.widegt.ToastUtils
import com.game.cytk.R
import com.game.cytk.ad.NativeExpressTask
import com.game.cytk.ad.RewardVideo
import com.game.cytk.appaction.AppConfigHolder
import com.game.cytk.base.BaseActivity
import com.game.cytk.base.mvp.MVPFragmentImp
import com.game.cytk.databinding.FragmentCplNumBinding
import com.game.cytk.ebus.BackEvent
import com.game.cytk.net.ResultConsumer
import com.game.cytk.api.AppDataRepository
import com.game.cytk.mvc.contract.CPLContract
import com.game.cytk.mvc.presenter.CPLPresenter
import com.game.cytk.net.bean.CPLDetailBean
import com.game.cytk.net.bean.CustomerBean
import com.game.app.utils.IntentUtils
import com.game.app.utils.NetworkUtils
import com.game.app.utils.SafeClickListener
import com.game.app.utils.QuickManager
import com.game.app.utils.ResUtils
import com.game.app.utils.AppConfig
import com.game.cytk.widegt.WindowUtils
import com.game.cytk.widegt.dialogs.CPLRuleDialog
import com.game.cytk.widegt.dialogs.NoNetworkDialog
import com.hz.lib.xutil.data.DailyPrefs
import com.velraria.core.utils.ParamSigner
import com.synolia.sdk.bean.YWAdInfo
import sj.mblog.Logger
import kotlin.math.abs

class CPLNumFragment : MVPFragmentImp<FragmentCplNumBinding, CPLPresenter>(), CPLContract.View {


    /**
     * Cooldown countdown used by startCountDown; it is created once and reused, and it is
     * cancelled before each restart and in onDestroyView.
     */
    private var mRxTimerUtils: CountDownHelper? = null
    /**
     * Reset to 0 by each watchVideo and raised to the largest j value that logRewardState finds;
     * it is sent with homeReward.
     */
    private var errorCount = 0
    /**
     * Ad wait timer started by startAdWaitTimer; the shown, load and load-failure callbacks cancel
     * it.
     */
    private var rxTimerUtils: CountDownHelper? = null

    /**
     * Rule text shown by CPLRuleDialog; detailSuccess sets it to empty when the detail has no
     * content.
     */
    private var content: String = ""

    //是否点击
    private var isClick = true


    /**
     * Parses rewardVideoStopIntervalNum into a count. For "3,7", str1 is 3 and str2 is 7,
     * nextInt(5) adds 0..4, so the result is 3..7; "7,3" also gives 3..7. Equal bounds keep the
     * first value, text without a comma is parsed directly, an empty string keeps 5, and a null
     * config falls back to "5".
     */
    private fun getRandomInterval(): Int {
        val appConfig = AppConfigHolder.instance.dynamicConfig
        var intervalNum = 5
        val rewardVideoStopIntervalNum = appConfig?.appIn?.rewardVideoStopIntervalNum ?: "5"
        if (!TextUtils.isEmpty(rewardVideoStopIntervalNum)) {
            // 配置格式为 "最小值,最大值"（支持全角逗号），取区间内的随机值
            if (rewardVideoStopIntervalNum.contains(",") || rewardVideoStopIntervalNum.contains("，")) {
                // The ASCII comma wins when both kinds of comma appear, and only the first
                // separator splits the text.
                val spit = if (rewardVideoStopIntervalNum.contains(",")) "," else "，"
                val str1 = rewardVideoStopIntervalNum.substring(0, rewardVideoStopIntervalNum.indexOf(spit))
                val str2 = rewardVideoStopIntervalNum.substring(rewardVideoStopIntervalNum.indexOf(spit) + 1)
                if (!TextUtils.isEmpty(str1) && !TextUtils.isEmpty(str2)) {
                    intervalNum = str1.toInt()
                    val intervalNum2 = str2.toInt()
                    if (intervalNum2 > intervalNum) {
                        // The +1 makes the upper bound inclusive.
                        val randomValue = java.util.Random().nextInt(intervalNum2 - intervalNum + 1)
                        intervalNum += randomValue
                    } else if (intervalNum2 < intervalNum) {
                        val randomValue = java.util.Random().nextInt(intervalNum - intervalNum2 + 1)
                        intervalNum = randomValue + intervalNum2
                    }
                }
            } else {
                intervalNum = rewardVideoStopIntervalNum.toInt()
            }
        }
        Logger.d("getRandomTime  intervalNum：$intervalNum")
        return intervalNum
    }

    /**
     * Walks the "b" map from HomeFragment and reads field j of each value by reflection, skipping
     * key "0". It returns quietly when the map is null or not a HashMap. A value whose field can't
     * be read counts as 0, and any other exception is only printed.
     */
    private fun logRewardState(tag: String) {
        try {
            val mapB = HomeFragment.getDataMap("b")
            if (mapB == null) return
            Logger.d("$mapB")
            if (mapB is HashMap<*, *>) {
                val map = mapB as HashMap<Any, Any>
                for (key in map.keys) {
                    if ("0" == key.toString()) continue
                    val d = map[key]
                    // 通过反射读取广告缓存对象的 j 字段，记录其中的最大值
                    val j = try {
                        val field = Class.forName("bykvm_19do.bykvm_19do.bykvm_for12.bykvm_19do.bykvm_19do.bykvm_int108.bykvm_for12.f")
                            .getDeclaredField("j")
                        field.isAccessible = true
                        field.getInt(d)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        0
                    }
                    // errorCount keeps the maximum j seen over all calls since the last watchVideo
                    // reset.
                    if (j > errorCount) errorCount = j
                    println("$tag  key=$key vlaue=$j")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun watchVideo() {

        errorCount = 0
        // When offline, Retry closes the dialog and re-enters watchVideo after 500 ms, so the
        // network is checked again.
        if (!NetworkUtils.isNetworkConnected(act)) {
            NoNetworkDialog(act).apply {
                setOnRetry {
                    dismiss()
                    MainThreadUtils.runOnMainThreadDelayed({
                        watchVideo()
                    }, 500L)
                }
            }.show()
            return
        }

        logRewardState("watchVideo")

        context?.let { FileUtils.clearTempFiles(it) }

        // Taps stay disabled until the ad is shown, fails to load, or the 8-second timer runs out.
        isClick = false
        startAdWaitTimer()

        QuickManager.showRewardVideo(act, "CPL计数激励视频", object : QuickManager.RewardVideoListener {
            override fun onVideoClose(rewardVerify: Int) {
                // Close time read by startCountDown to work out the remaining cooldown.
                DailyPrefs.putValue("loop_watch_reward_time_singleproduct", System.currentTimeMillis())

                val appConfig = AppConfigHolder.instance.dynamicConfig
                val rewardIndex = appConfig?.appIn?.videoRewardVerify ?: 1

                Logger.d("rewardVerify   回调值：$rewardVerify   后台设置值：$rewardIndex")
                // A reward is requested only when the callback value reaches the configured
                // threshold, which defaults to 1. For example, a callback of 0 against 1 only
                // shows the no-reward toast, and so does a null presenter.
                if (mPresenter != null && rewardVerify >= rewardIndex) {
                    val quickManager = QuickManager
                    mPresenter!!.homeReward(
                            quickManager.ecpm,
                            quickManager.uuid,
                            "CPL计数激励视频",
                            errorCount,
                            quickManager.networkType
                    )
                    // The loading shown here is hidden in detailSuccess or detailFail, after
                    // rewardSuccess or rewardFail calls playAnimation and so homeDetail.
                    if (act is BaseActivity<*>) {
                        (act as BaseActivity<*>).showLoading(delay = 100L)
                    }

                } else {
                    ToastUtils.showToast("暂无奖励。")
                }

                logRewardState("onVideoClose")
                // HomeFragment holds a shared close counter. With maxCount 3, the third close
                // shows an interstitial and resets the counter, and a maxCount of 0 or less never
                // triggers it.
                val counter = HomeFragment
                counter.count += 1
                if (counter.maxCount > 0 && counter.count >= counter.maxCount) {
                    QuickManager.showInterstitial(act, AppConfig.otherConfig.ad.reward_video_after, null)
                    counter.count = 0
                    counter.reset()
                }
                // Lowers the remaining-videos count, which defaults to 5 when unset. When it
                // reaches 0, the next playAnimation picks a new count and stretches the cooldown.
                var rewardVideoStopIntervalNum = DailyPrefs.getIntValue("reward_video_stop_interval_num", 5)
                DailyPrefs.putValue("reward_video_stop_interval_num", --rewardVideoStopIntervalNum)
                Logger.d("getRandomTime  rewardVideoStopIntervalNum：$rewardVideoStopIntervalNum")
                WindowUtils.hideAdTips()
            }

            // Showing the ad ends the wait timer and re-enables taps.
            override fun onRewardVideoShown(onAdInfo: YWAdInfo) {
                logRewardState("onRewardVideoShown")
                rxTimerUtils?.cancel()
                isClick = true
                WindowUtils.showAdTips()
            }

            override fun onFail(modOpt: String, msg: String) {
                // Only a load failure re-enables taps here; with other failure codes isClick stays
                // false until the wait timer completes.
                if ("WATCH_VIDEO_LOAD_FAIL" == modOpt) {
                    rxTimerUtils?.cancel()
                    isClick = true
                }
                logRewardState("onFail")
            }

            override fun onSuccess(modOpt: String) {
                logRewardState("onRewardVideo")
            }

            // A loaded ad stops the wait timer, but taps stay disabled until onRewardVideoShown.
            override fun onRewardVideoLoad() {
                logRewardState("onRewardVideoLoad")
                rxTimerUtils?.cancel()
            }


            override fun onVideoPlayComplete() {
                logRewardState("onVideoPlayComplete")
            }
        })
    }

    /**
     * Requests the customer config for the given type and opens qqGroupUrl in a web page; an empty
     * URL shows a toast, and a failure shows a busy-group toast.
     */
    private fun getCustomerBean(type: Int) {
        val mMap1: MutableMap<String, Any> = HashMap()
        mMap1["type"] = type
        AppDataRepository.getInstance().apiService.getCustomerCfg(ParamSigner.getHttpParams(mMap1))
                .subscribe(object : ResultConsumer<CustomerBean>(true) {
                    override fun onFailed(code: String, msg: String?) {
                        ToastUtils.showToast("目前进群人数过多，请稍后重试!!")
                    }

                    override fun onSucceed(data: CustomerBean) {
                        Logger.d("getCustomer", "onSucceed: $data")
                        if (TextUtils.isEmpty(data.qqGroupUrl)) {
                            ToastUtils.showToast(ResUtils.string(R.string.type_on_line_text))
                            return
                        }
                        IntentUtils.toCustomerWebVewPager(act, data.qqGroupUrl)
                    }
                })
    }

    /**
     * remainingTime is the time since the last close minus QuickManager.intervalTime. For example,
     * a close 5,000 ms ago with a 15,000 ms interval gives -10,000, so a 10-second countdown runs
     * with taps disabled. With no stored close time, the stored value is 0, the elapsed time is
     * huge, and showDetail runs at once.
     */
    private fun startCountDown(bean: CPLDetailBean) {
        val watchButtonTime = DailyPrefs.getValue("loop_watch_reward_time_singleproduct", 0L) as Long
        val timeDifference = System.currentTimeMillis() - watchButtonTime
        val remainingTime = timeDifference - QuickManager.intervalTime
        if (remainingTime < 0) {
            val mCountdownTime = abs(remainingTime)
            // Cancelling first stops an earlier countdown from writing ticks or calling showDetail
            // alongside the new one.
            mRxTimerUtils?.cancel()
            if (mRxTimerUtils == null) {
                mRxTimerUtils = CountDownHelper.create()
            }
            updateStatus(true)
            mRxTimerUtils!!.startCountDown(mCountdownTime, object : CountDownHelper.CountDownCallback {
                override fun onComplete() {
                    showDetail(bean)
                }

                override fun onTick(l: Long) {
                    Logger.log("dbmain 倒计时", "${l / 1000}s后继续招财")
                    // The button shows the whole seconds left.
                    viewBinding.cplOpenTv.text = (l / 1000).toString()
                }
            })
        } else {
            showDetail(bean)
        }
    }

    /**
     * Restarts an 8,000 ms wait. If no ad callback cancels it, the user gets a toast, taps are
     * re-enabled and RewardVideo is destroyed.
     */
    private fun startAdWaitTimer() {
        if (rxTimerUtils != null) {
            rxTimerUtils?.cancel()
        } else {
            rxTimerUtils = CountDownHelper.create()
        }
        rxTimerUtils!!.startCountDown(8000, object : CountDownHelper.CountDownCallback {
            override fun onComplete() {
                ToastUtils.showToast("暂无可使用广告，请稍候再试")
                isClick = true
                RewardVideo.instance.onDestroy()
            }

            override fun onTick(l: Long) {

            }
        })
    }

    /**
     * Sets QuickManager.intervalTime to the cooldown for one video. When the remaining count is 0
     * or less, it draws a new count, multiplies by it and stores it; for example, 15,000 ms with a
     * count of 4 gives 60,000 ms. It then requests the detail, and isWait is passed through to
     * homeDetail.
     */
    private fun playAnimation(isWait: Boolean) {
        val config = QuickManager
        config.intervalTime = watchVideoTime()
        var rewardVideoStopIntervalNum = DailyPrefs.getIntValue("reward_video_stop_interval_num", 5)
        if (rewardVideoStopIntervalNum <= 0) {
            rewardVideoStopIntervalNum = getRandomInterval()
            config.intervalTime = config.intervalTime * rewardVideoStopIntervalNum
            DailyPrefs.putValue("reward_video_stop_interval_num", rewardVideoStopIntervalNum)
        }
        Logger.d("QuickManager.intervalTime" + config.intervalTime)
        mPresenter?.homeDetail(isWait)
    }

    /**
     * An enabled detail shows "开" and re-enables taps, and any other detail only disables them.
     */
    private fun showDetail(bean: CPLDetailBean) {
        if (bean.enable != 1) {
            isClick = false
        } else {
            viewBinding.cplOpenTv.text = "开"
            updateStatus(false)
        }

    }

    /**
     * Converts the configured seconds to milliseconds. "10,20" gives 10..20 s, so 10,000..20,000
     * ms, and a single value such as "8" gives 8,000. A null config falls back to "15" (15,000
     * ms), and an empty string also keeps 15,000.
     */
    private fun watchVideoTime(): Long {
        val appConfig = AppConfigHolder.instance.dynamicConfig
        val rewardVideoCountdown = appConfig?.appIn?.rewardVideoCountdown ?: "15"
        var max = 15000L
        if (!TextUtils.isEmpty(rewardVideoCountdown)) {
            // 配置格式为 "最小秒数,最大秒数"（支持全角逗号），取区间内的随机值
            if (rewardVideoCountdown.contains(",") || rewardVideoCountdown.contains("，")) {
                val spit = if (rewardVideoCountdown.contains(",")) "," else "，"
                val str1 = rewardVideoCountdown.substring(0, rewardVideoCountdown.indexOf(spit))
                val str2 = rewardVideoCountdown.substring(rewardVideoCountdown.indexOf(spit) + 1)
                if (!TextUtils.isEmpty(str1) && !TextUtils.isEmpty(str2)) {
                    var intervalTime = str1.toInt()
                    val intervalTime2 = str2.toInt()
                    if (intervalTime2 > intervalTime) {
                        val randomValue = java.util.Random().nextInt(intervalTime2 - intervalTime + 1)
                        intervalTime += randomValue
                        max = (intervalTime * 1000).toLong()
                    } else if (intervalTime2 < intervalTime) {
                        val randomValue = java.util.Random().nextInt(intervalTime - intervalTime2 + 1)
                        intervalTime = randomValue + intervalTime2
                        max = (intervalTime * 1000).toLong()
                    } else {
                        max = (intervalTime * 1000).toLong()
                    }
                }
            } else {
                max = (rewardVideoCountdown.toInt() * 1000).toLong()
            }
        }
        Logger.d("getRandomTime  interval：$max")
        return max
    }

    /**
     * This Runnable is kept in a field so that postLoadAd can cancel the same instance.
     */
    private val loadAd = Runnable {
        val nativeTask = NativeExpressTask()
        nativeTask.placeId = AppConfig.otherConfig.ad.feedID
        nativeTask.showNativeExpress(act, AppConfig.otherConfig.ad.page_centre, viewBinding.adLayout, object : NativeExpressTask.OnNativeExpressCallback {
            override fun onFail() {}
            override fun onSuccess() {}
        })
    }

    private fun postLoadAd() {
        // Cancelling before reposting means repeated onResume calls within 200 ms lead to a single
        // native ad load.
        MainThreadUtils.cancelOnMainThread(loadAd)
        MainThreadUtils.runOnMainThreadDelayed(loadAd, 200L)
    }

    private fun onFailDialog() {
        NoNetworkDialog(act).apply {
            setOnRetry {
                dismiss()
                // Retry requests the detail again with isWait false.
                playAnimation(false)
            }
        }.show()
    }

    private fun updateStatus(isWait: Boolean) {
        isClick = !isWait
    }

    /**
     * Fills the screen from the detail and then hands the button to startCountDown, or locks it
     * when enable is not 1, before it hides the loading.
     */
    override fun detailSuccess(detailBean: CPLDetailBean) {

        // The back button is only shown when returnFlag is 1, and isCanBack reads this visibility.
        if (detailBean.returnFlag == 1) {
            viewBinding.backIv.visibility = View.VISIBLE
        }

        val content = detailBean.content
        if (content.isNotEmpty()) {
            this.content = content
            viewBinding.cplNumRuleIv.visibility = View.VISIBLE
        } else {
            this.content = ""
            viewBinding.cplNumRuleIv.visibility = View.INVISIBLE
        }

        viewBinding.userIdTv.text = "ID:  ${detailBean.appUserId}"

        val todayTotalNum = detailBean.todayTotalNum
        viewBinding.cplNumTv.text = String.format(getString(R.string.cpl_complete_num_text), todayTotalNum)

        // The disabled state hides the count, shows the stop text and stop icon, and blocks taps.
        if (detailBean.enable != 1) {
            isClick = false
            viewBinding.cplNumTv.visibility = View.INVISIBLE
            viewBinding.cplStopTv.visibility = View.VISIBLE
            viewBinding.cplOpenTv.text = ""
            viewBinding.cplOpenTv.setBackgroundResource(R.mipmap.open_stop_icon)
        } else {
            startCountDown(detailBean)
        }

        if (act is BaseActivity<*>) {
            (act as BaseActivity<*>).hideLoading()
        }

    }

    /**
     * Reloads the detail and recomputes the cooldown from outside the fragment.
     */
    fun refreshData() {
        playAnimation(false)
    }

    override fun initView() {
        super.initView()

        viewBinding.cplNumTv.text = String.format(getString(R.string.cpl_complete_num_text), 0)


        viewBinding.backIv.singleClick {
            EventBusUtils.post(BackEvent())
        }

        viewBinding.onLineIv.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick(v: View) {
                getCustomerBean(6)
            }

        })

        viewBinding.onLineCloseIv.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick(v: View) {
                viewBinding.onLineIv.visibility = View.GONE
                viewBinding.onLineCloseIv.visibility = View.GONE
            }

        })

        // Taps are ignored while isClick is false, that is during a cooldown, an ad wait or the
        // disabled state.
        viewBinding.cplOpenTv.singleClick {
            if (isClick) {
                watchVideo()
            }
        }

        viewBinding.cplNumRuleIv.singleClick {
            CPLRuleDialog(act, content).show()
        }


        // Resets the shared counter and requests the detail with isWait true. The remaining count
        // is seeded only when it is absent, which the -1 default marks.
        HomeFragment.reset()
        playAnimation(true)
        if (DailyPrefs.getIntValue("reward_video_stop_interval_num", -1) == -1) {
            DailyPrefs.putValue("reward_video_stop_interval_num", getRandomInterval())
        }

        viewBinding.backIv.visibility = View.INVISIBLE

    }

    /**
     * The fragment allows back only after a detail with returnFlag 1 made the back button visible.
     */
    fun isCanBack(): Boolean {
        return viewBinding.backIv.visibility == View.VISIBLE
    }

    /**
     * Reloads the detail so the countdown restarts from the close time just stored.
     */
    override fun rewardSuccess() {
        playAnimation(false)
    }

    /**
     * Shows the message and reloads anyway, so the button state is refreshed.
     */
    override fun rewardFail(msg: String?) {
        ToastUtils.showToast(msg)
        playAnimation(false)
    }

    /**
     * Hides the loading and offers a retry dialog.
     */
    override fun detailFail(msg: String?) {
        if (act is BaseActivity<*>) {
            (act as BaseActivity<*>).hideLoading()
        }
        onFailDialog()
    }

    override fun onResume() {
        super.onResume()
        postLoadAd()
    }

    /**
     * Both timers are cancelled here, so their callbacks stop once the view is destroyed.
     */
    override fun onDestroyView() {
        mRxTimerUtils?.cancel()
        rxTimerUtils?.cancel()
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): CPLNumFragment {
            return CPLNumFragment()
        }
    }
}

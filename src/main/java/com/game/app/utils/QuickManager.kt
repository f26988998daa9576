package com.game.app.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.ad.feed.SdkManager
import com.game.cytk.ad.AdMutex
import com.game.cytk.utils.WatchInterstitialListener
import com.game.cytk.utils.WatchVideoListener
import com.game.cytk.widegt.dialogs.AdLoadingDialog
import com.synolia.sdk.api.full.OnHZFullVideoListener
import com.synolia.sdk.bean.YWAdError
import com.synolia.sdk.bean.YWAdInfo

/**
 * The app's ad and user-state hub: whether the user is banned from ads and the tip to show then
 * (from the account risk notice), the cooldown between reward videos, the screens' reward video
 * and interstitial calls (routed through AdMutex, one ad at a time), what the last shown reward
 * video reported for the reward request, and the user's profile shown on the invite screens.
 */
object QuickManager {

    /** Time a reward video may take to answer before its loading dialog is closed and the ad mutex freed. */
    const val LOAD_TIMEOUT_MILLIS = 8_000L

    private var banAd: Int = 0
    private var tipWord: String = ""
    private val mainHandler = Handler(Looper.getMainLooper())
    private var timeout: Runnable? = null

    /** Cooldown (ms) a screen waits after a reward video before the next one. */
    @JvmStatic
    var intervalTime: Long = 0

    /** Shown while a reward video loads (WatchVideoListener opens it). */
    var loadingDialog: AdLoadingDialog? = null

    // The last shown reward video, as WatchVideoListener records it.
    var ecpm: String = ""
    var adType: Int = 0
    var networkPlacementId: String? = null
    var networkType: String? = null
    var uuid: String? = null

    // The user's profile, as the settings and share screens save it.
    var nickname: String = ""
    var avatarUrl: String = ""
    /** The most a share can earn, shown on the invite screen. */
    var amount: String = ""
    /** The invite link the QR poster draws (the share dialog's QR item keeps it through copyText). */
    var qrcodeContent: String = ""

    /** What a screen hears of a reward video it asked for. */
    interface RewardVideoListener {
        fun onFail(modOpt: String, msg: String)
        fun onRewardVideoLoad()
        fun onRewardVideoShown(hzAdInfo: YWAdInfo)
        fun onSuccess(modOpt: String)
        fun onVideoPlayComplete()

        /** rewardVerify: 0 no reward, 1 reward not verified, 2 verified, -1 play error. */
        fun onVideoClose(rewardVerify: Int)
    }

    /** What a screen hears of an interstitial it asked for. */
    interface InterstitialCallback {
        fun onFail(code: String, msg: String)
        fun onShow()
        fun onClose()
    }

    /** 1 bans this user from ads. */
    @JvmStatic
    fun setBanAd(banAd: Int) {
        this.banAd = banAd
    }

    @JvmStatic
    fun getBanAd(): Int = banAd

    /** Shown instead of an ad while the user is banned; empty for a plain toast. */
    @JvmStatic
    fun setTipWord(tipWord: String?) {
        this.tipWord = tipWord ?: ""
    }

    @JvmStatic
    fun getTipWord(): String = tipWord

    @JvmStatic
    fun showRewardVideo(activity: Activity, location: String, callback: RewardVideoListener?) {
        cancelTimeout(this)
        val pending = Runnable {
            timeout = null
            loadingDialog?.dismiss()
            AdMutex.instance.clearExecution()
        }
        timeout = pending
        mainHandler.postDelayed(pending, LOAD_TIMEOUT_MILLIS)
        AdMutex.instance.showRewardVideo(activity, location, WatchVideoListener(activity, this, callback))
    }

    /**
     * The task tab's box video: a full-screen video through AdMutex, heard like a reward video
     * (the shown ad's ecpm/uuid/network kept, its reward check passed to onVideoClose: 0 closed
     * early, 1 watched to the end, 2 verified by the network, -1 play error).
     */
    @JvmStatic
    fun showFullVideo(activity: Activity, location: String, callback: RewardVideoListener?) {
        AdMutex.instance.showFullVideo(activity, location, object : OnHZFullVideoListener {
            private var rewardVerify = 0
            override fun onFullVideoStart() {}
            override fun onFullVideoLoaded() {
                callback?.onRewardVideoLoad()
            }
            override fun onFullVideoLoadFailed(hzAdError: YWAdError) {
                callback?.onFail("WATCH_VIDEO_LOAD_FAIL", hzAdError.errorMsg)
            }
            override fun onFullVideoShown(hzAdInfo: YWAdInfo) {
                ecpm = hzAdInfo.ecpm
                adType = hzAdInfo.adType
                networkPlacementId = hzAdInfo.networkPlacementId
                if (hzAdInfo.networkType != null) {
                    networkType = hzAdInfo.networkType.name
                }
                uuid = hzAdInfo.uuid
                callback?.onRewardVideoShown(hzAdInfo)
            }
            override fun onFullVideoShowFailed(hzAdError: YWAdError) {
                callback?.onFail("WATCH_VIDEO_SHOW_FAIL", hzAdError.errorMsg)
            }
            override fun onFullVideoClicked() {}
            override fun onFullVideoSkip() {}
            override fun onFullVideoEnd() {
                // A full-screen video has no reward check of its own: watched to the end, it
                // earns like an unverified reward video (1).
                if (rewardVerify == 0) rewardVerify = 1
                callback?.onVideoPlayComplete()
            }
            override fun onFullVideoError() {
                rewardVerify = -1
            }
            override fun onFullVideoRewardVerify(isVerify: Boolean) {
                if (rewardVerify != -1) rewardVerify = if (isVerify) 2 else 1
                callback?.onSuccess("WATCH_VIDEO")
            }
            override fun onFullVideoClosed() {
                callback?.onVideoClose(rewardVerify)
            }
        })
    }

    @JvmStatic
    fun showInterstitial(activity: Activity, location: String, callback: InterstitialCallback?) {
        AdMutex.instance.showInterstitial(activity, location, WatchInterstitialListener(callback))
    }

    /** The reward video answered: its load timeout no longer applies. */
    @JvmStatic
    fun cancelTimeout(manager: QuickManager) {
        manager.timeout?.let { manager.mainHandler.removeCallbacks(it) }
        manager.timeout = null
    }

    @JvmStatic
    fun saveUserName(userName: String?) {
        nickname = userName ?: ""
    }

    @JvmStatic
    fun saveAvatar(avatar: String?) {
        avatarUrl = avatar ?: ""
    }

    @JvmStatic
    fun saveMaxReward(maxReward: String?) {
        amount = maxReward ?: ""
    }

    /** Puts the text on the clipboard and keeps it as the QR poster's content. */
    @JvmStatic
    fun copyText(text: String?) {
        qrcodeContent = text ?: ""
        val context = SdkManager.getInstance().context ?: return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    }

    /** Preference key of the time the last reward video failed to show. */
    @JvmStatic
    fun lastFailKey(manager: QuickManager): String = "reward_video_show_fail_time"
}

/*
 * Bridges reward-video SDK callbacks to a QuickManager and an optional RewardVideoListener. A
 * non-preload start opens a loading dialog held on the manager, and later load-fail and show
 * callbacks push it to 100. On show, the ad's eCPM, type, placement, network and uuid are copied
 * onto the manager. Most callbacks cancel the manager's timeout. Reward state builds up in
 * rewardVerify and is handed to the listener only on close.
 */
package com.game.cytk.utils

import android.app.Activity
import com.game.app.utils.QuickManager
import com.hz.lib.xutil.data.SpUtils
import com.game.cytk.widegt.dialogs.AdLoadingDialog
import com.hz.lib.xutil.data.DataStore
import com.synolia.sdk.api.reward.OnHZRewardVideoListener
import com.synolia.sdk.bean.YWAdError
import com.synolia.sdk.bean.YWAdInfo

class WatchVideoListener(private val activity: Activity, private val manager: QuickManager, private val listener: QuickManager.RewardVideoListener?) : OnHZRewardVideoListener {

    /**
     * 0 means no reward callback arrived before close, 1 means an unverified reward, 2 a verified
     * one and -1 a play error.
     */
    var rewardVerify = 0;
    var isVideoPlayError = false;//用来标记Close回调里是否播放错误

    override fun onRewardStart(isPreLoad: Boolean) {
        // Preloads and destroyed activities get no dialog, so manager.loadingDialog may still hold
        // an earlier dialog or null.
        if (!isPreLoad && !activity.isDestroyed) {
            manager.loadingDialog = AdLoadingDialog(activity)
            manager.loadingDialog?.show()
        }
    }

    override fun onRewardVideoLoaded() {
        QuickManager.cancelTimeout(manager)
        listener?.onRewardVideoLoad()
    }

    override fun onRewardVideoLoadFailed(hzAdError: YWAdError) {
        manager.loadingDialog?.setProgress(100)
        listener?.onFail("WATCH_VIDEO_LOAD_FAIL", hzAdError.errorMsg)
    }

    override fun onRewardVideoShown(hzAdInfo: YWAdInfo) {
        SpUtils.putInt("today_reward_video_num", SpUtils.getInt("today_reward_video_num", 0) + 1)
        manager.loadingDialog?.setProgress(100)
        QuickManager.cancelTimeout(manager)
        manager.ecpm = hzAdInfo.ecpm
        manager.adType = hzAdInfo.adType
        manager.networkPlacementId = hzAdInfo.networkPlacementId
        // A null network type leaves the manager's previous value in place.
        if (hzAdInfo.networkType != null) {
            manager.networkType = hzAdInfo.networkType.name
        }
        manager.uuid = hzAdInfo.uuid
        listener?.onRewardVideoShown(hzAdInfo)
    }

    override fun onRewardVideo(isVerify: Boolean) {
        QuickManager.cancelTimeout(manager)
        rewardVerify = if (isVerify) 2 else 1
        listener?.onSuccess("WATCH_VIDEO")
    }

    override fun onRewardVideoPlayComplete() {
        QuickManager.cancelTimeout(manager)
        listener?.onVideoPlayComplete();
    }

    override fun onRewardVideoClicked() {
        QuickManager.cancelTimeout(manager)
    }

    override fun onRewardVideoClosed() {
        QuickManager.cancelTimeout(manager)
        if (listener != null) {
            // 播放出错时以-1回调
            if (isVideoPlayError) {
                rewardVerify = -1
            }
            listener.onVideoClose(rewardVerify)
        }
    }

    override fun onRewardVideoShowFailed(hzAdError: YWAdError) {
        QuickManager.cancelTimeout(manager)
        // Stores the failure time under a key derived from the manager.
        DataStore.putLong(QuickManager.lastFailKey(manager), System.currentTimeMillis())
        listener?.onFail("WATCH_VIDEO", hzAdError.errorMsg)
    }

    override fun onRewardVideoPlayError() {
        QuickManager.cancelTimeout(manager)
        isVideoPlayError = true
        listener?.onFail("WATCH_VIDEO", "error")
    }

    override fun onRewardSkip() {
        QuickManager.cancelTimeout(manager)
        // A skip is reported to the listener as a completed play.
        onRewardVideoPlayComplete()
    }
}

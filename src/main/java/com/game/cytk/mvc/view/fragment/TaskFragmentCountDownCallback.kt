/*
 * Countdown callback that, on completion, shows a toast and destroys the reward-video or
 * full-screen video singleton, whichever the constructor flag selects.
 */
package com.game.cytk.mvc.view.fragment

import com.dallanor.common.utils.CountDownHelper
import com.dallanor.common.widegt.ToastUtils
import com.game.cytk.ad.FullVideo
import com.game.cytk.ad.RewardVideo

class TaskFragmentCountDownCallback(private val isRewardVideo: Boolean) :
    CountDownHelper.CountDownCallback {
    /**
     * Ticks are ignored, so nothing happens until the countdown ends.
     */
    override fun onTick(remainder: Long) {

    }

    override fun onComplete() {
        ToastUtils.showToast("暂无可使用广告，请稍候再试")
        // True destroys the reward-video instance; false destroys the full-screen one.
        if (isRewardVideo) RewardVideo.instance.onDestroy()
        else FullVideo.instance.onDestroy()
    }
}

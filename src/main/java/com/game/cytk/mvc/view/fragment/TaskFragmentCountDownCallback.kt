package com.game.cytk.mvc.view.fragment

import com.dallanor.common.utils.RxTimerUtils
import com.dallanor.common.widegt.ToastUtils
import com.game.cytk.ad.FullVideo
import com.game.cytk.ad.RewardVideo

class TaskFragmentCountDownCallback(private val isRewardVideo: Boolean) :
    RxTimerUtils.OnRxCountdown {
    override fun doNext(remainder: Long) {

    }

    /**
     * Only the end of the countdown acts: it shows the toast and destroys the reward or
     * full-screen video, as chosen at construction.
     */
    override fun onComplete() {
        ToastUtils.showText("暂无可使用广告，请稍候再试")
        if (isRewardVideo) RewardVideo.getCompanionInstance().destroy()
        else FullVideo.getSharedInstance().destroy()
    }
}

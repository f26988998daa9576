/*
 * Contract for claiming a reward. homeReward takes the shown ad's details, and the view hears
 * rewardSuccess or rewardFail.
 */
package com.game.cytk.mvc.contract

import com.game.cytk.base.mvp.imp.IBasePresenter
import com.game.cytk.base.mvp.imp.IBaseView
import com.game.cytk.net.bean.HomeRewardBean

interface RewardContract {
    interface View : IBaseView {
        fun rewardSuccess(rewardBean: HomeRewardBean?)
        fun rewardFail(msg: String?)
    }

    interface Presenter : IBasePresenter {
        fun homeReward(ecpm: String?, uuid: String?, placeId: String?, errorCount: Int, adProviderKey: String?)
    }
}

package com.game.cytk.mvc.contract

import com.game.cytk.base.mvp.imp.IBasePresenter
import com.game.cytk.base.mvp.imp.IBaseView
import com.game.cytk.net.bean.CPLDetailBean

interface CPLContract {
    interface View : IBaseView {
        fun detailSuccess(detailBean: CPLDetailBean)
        fun detailFail(msg: String?)
        fun rewardSuccess()
        fun rewardFail(msg: String?)
    }

    interface Presenter : IBasePresenter {
        fun homeDetail(isShowLoading: Boolean)
        fun homeReward(ecpm: String?, uuid: String?, placeId: String?, errorCount: Int, adProviderKey: String?)
    }
}

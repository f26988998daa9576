package com.game.cytk.mvc.contract

import com.game.cytk.base.mvp.imp.IBasePresenter
import com.game.cytk.base.mvp.imp.IBaseView
import com.game.cytk.net.bean.MineInfo
import com.game.cytk.net.bean.WithdrawalApplyBean
import com.game.cytk.net.bean.WithdrawalCfgBean

interface WithdrawalContract {
    interface View : IBaseView {
        fun getUserInfo(mineInfo: MineInfo)
        fun getUserInfoFail(msg: String)
        fun getCfg(configBean: WithdrawalCfgBean)
        fun getCfgFail(msg: String)
        fun getApplySuccess(bean: WithdrawalApplyBean)
        fun getApplyFail(msg: String)
    }

    interface Presenter : IBasePresenter {
        fun getUserInfo()
        fun getCfg()
        fun withdraw(withdrawId: Int, amount: Float)
    }
}

package com.game.cytk.mvc.contract

import com.game.cytk.base.mvp.imp.IBasePresenter
import com.game.cytk.base.mvp.imp.IBaseView
import com.game.cytk.net.bean.CashListTotalBean
import com.game.cytk.net.bean.InviteTotalBean
import com.game.cytk.net.bean.ShareCashTotalBean
import com.game.cytk.net.bean.WithdrawalApplyBean

interface InviteCashContract {
    interface View : IBaseView

    interface Presenter : IBasePresenter {
        fun apply(map: Map<String, Any>, onSuccess: (WithdrawalApplyBean) -> Unit, onFailed: (String?) -> Unit)
        fun getCashList(map: Map<String, Any>, onSuccess: (CashListTotalBean) -> Unit, onFailed: () -> Unit)
        fun getInviteCash(map: Map<String, Int>, onSuccess: (ShareCashTotalBean) -> Unit, onFailed: () -> Unit)
        fun getInviteBean(onSuccess: (InviteTotalBean) -> Unit, onFailed: () -> Unit)
    }
}

package com.game.cytk.mvc.contract

import com.game.cytk.base.mvp.imp.IBasePresenter
import com.game.cytk.base.mvp.imp.IBaseView
import com.game.cytk.net.bean.CustomerBean

interface CustomerContract {
    interface View : IBaseView

    interface Presenter : IBasePresenter {
        fun getCustomerCfg(onSuccess: (resultBean: MutableList<CustomerBean>) -> Unit, onFailed: () -> Unit)
        fun getCustomer(map: Map<String, Int>, onSuccess: (resultBean: CustomerBean) -> Unit, onFailed: () -> Unit)
    }
}

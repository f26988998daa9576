package com.game.cytk.mvc.contract

import com.game.cytk.base.mvp.imp.IBasePresenter
import com.game.cytk.base.mvp.imp.IBaseView
import com.game.cytk.net.bean.InviteRecordBean
import com.game.cytk.net.bean.MyInviteBean

interface MyInviteContract {
    interface View : IBaseView

    interface Presenter : IBasePresenter {
        fun getMyInvite(onSuccess: (resultBean: MyInviteBean) -> Unit, onFailed: () -> Unit)
        fun getInviteRecord(map: Map<String, Long>, onSuccess: (resultBean: InviteRecordBean) -> Unit, onFailed: () -> Unit)
    }
}

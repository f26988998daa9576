/*
 * Contract for a screen whose view adds nothing to IBaseView. Invite totals, share settings and
 * user info come back only through the success or failure callback given to each request.
 */
package com.game.cytk.mvc.contract

import com.game.cytk.base.mvp.imp.IBasePresenter
import com.game.cytk.base.mvp.imp.IBaseView
import com.game.cytk.net.bean.InviteTotalBean
import com.game.cytk.net.bean.MineInfo
import com.game.cytk.net.bean.ShareConfigBean

interface MyContract {
    interface View : IBaseView

    interface Presenter : IBasePresenter {
        fun getInviteBean(onSuccess: (InviteTotalBean) -> Unit, onFailed: () -> Unit)
        fun getShareMsg(onSuccess: (ShareConfigBean) -> Unit, onFailed: () -> Unit)
        fun getUserInfo(onSuccess: (MineInfo) -> Unit, onFailed: () -> Unit)
    }
}

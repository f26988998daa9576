package com.game.cytk.mvc.contract

import com.game.cytk.base.mvp.imp.IBaseView
import com.game.cytk.base.mvp.imp.IBasePresenter

interface SplashContract {
    interface View : IBaseView

    interface Presenter : IBasePresenter {
        /** Binds the WeChat profile in [map] to this device's account; then one of the two callbacks runs. */
        fun bindWechat(map: Map<String, String>, bindWechatSuccess: () -> Unit, bindWechatFail: () -> Unit)
    }
}

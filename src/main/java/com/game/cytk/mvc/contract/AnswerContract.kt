/*
 * Contract for a screen that needs the home detail. The view hears the outcome of homeDetail
 * through detailSuccess or detailFail.
 */
package com.game.cytk.mvc.contract

import com.game.cytk.base.mvp.imp.IBasePresenter
import com.game.cytk.base.mvp.imp.IBaseView
import com.game.cytk.net.bean.HomeDetailBean

interface AnswerContract {
    interface View : IBaseView {
        fun detailSuccess(bean: HomeDetailBean?)
        fun detailFail(msg: String?)
    }

    interface Presenter : IBasePresenter {
        fun homeDetail()
    }
}

package com.game.cytk.mvc.presenter

import com.velraria.core.utils.ParamSigner
import com.game.cytk.api.AppDataRepository
import com.game.cytk.base.mvp.BasePresenterImpl
import com.game.cytk.mvc.contract.AnswerContract
import com.game.cytk.net.DefaultConsumer
import com.game.cytk.net.bean.HomeDetailBean

class AnswerPresenter : BasePresenterImpl<AnswerContract.View>(), AnswerContract.Presenter {

    override fun homeDetail() {
        AppDataRepository.getInstance().apiService
            .getActivityDetail(ParamSigner.getHttpParams())
            .`as`(bindLifecycle())
            .subscribe(object : DefaultConsumer<HomeDetailBean>() {
                override fun onSucceed(bean: HomeDetailBean?) {
                    bean?.let { view.showHomeDetail(it) }
                }

                override fun onFailed(code: String, msg: String?) {
                    super.onFailed(code, msg)
                    view.showError(msg)
                }
            })
    }
}

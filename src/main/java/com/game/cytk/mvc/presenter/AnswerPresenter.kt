/*
 * Requests the activity detail through the repository's API service with signed parameters, bound
 * to the presenter lifecycle, and passes the result or the failure message to the view.
 */
package com.game.cytk.mvc.presenter

import com.velraria.core.utils.ParamSigner
import com.game.cytk.api.AppDataRepository
import com.game.cytk.base.mvp.BasePresenterImpl
import com.game.cytk.mvc.contract.AnswerContract
import com.game.cytk.net.ResultConsumer
import com.game.cytk.net.bean.HomeDetailBean

class AnswerPresenter : BasePresenterImpl<AnswerContract.View>(), AnswerContract.Presenter {

    override fun homeDetail() {
        AppDataRepository.getInstance().apiService
            .getActivityDetail(ParamSigner.getHttpParams())
            .`as`(bindLifecycle())
            .subscribe(object : ResultConsumer<HomeDetailBean?>() {
                override fun onSucceed(bean: HomeDetailBean?) {
                    // A null bean on success triggers neither detailSuccess nor detailFail, so the
                    // view gets no callback at all.
                    bean?.let { view.detailSuccess(it) }
                }

                override fun onFailed(code: String, msg: String?) {
                    super.onFailed(code, msg)
                    view.detailFail(msg)
                }
            })
    }
}

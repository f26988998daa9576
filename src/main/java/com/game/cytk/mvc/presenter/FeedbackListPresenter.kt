package com.game.cytk.mvc.presenter

import com.game.cytk.api.AppDataRepository
import com.game.cytk.base.mvp.BasePresenterImpl
import com.game.cytk.base.mvp.imp.IBaseView
import com.game.cytk.net.ResultConsumer
import com.game.cytk.net.bean.FeedbackListBean
import com.velraria.core.utils.ParamSigner

/**
 * FeedbackListActivity's presenter: one page (pageNum, pageSize) of the user's earlier feedback.
 */
class FeedbackListPresenter : BasePresenterImpl<IBaseView>() {
    fun requestFeedbackList(
        map: Map<String, Int>,
        onSuccess: (MutableList<FeedbackListBean>) -> Unit,
        onFailed: () -> Unit
    ) {
        AppDataRepository.getInstance().apiService.getFeedbackList(ParamSigner.getHttpParams(HashMap<String, Any>(map)))
            .`as`(bindLifecycle())
            .subscribe(object : ResultConsumer<MutableList<FeedbackListBean>>(true) {
                override fun onSucceed(data: MutableList<FeedbackListBean>) {
                    onSuccess.invoke(data)
                }

                override fun onFailed(code: String, msg: String?) {
                    onFailed.invoke()
                }
            })
    }
}

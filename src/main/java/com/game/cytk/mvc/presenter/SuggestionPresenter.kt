package com.game.cytk.mvc.presenter

import com.game.cytk.api.AppDataRepository
import com.game.cytk.base.mvp.BasePresenterImpl
import com.game.cytk.base.mvp.imp.IBaseView
import com.game.cytk.net.ResultConsumer
import com.velraria.core.utils.ParamSigner

/**
 * SuggestionActivity's presenter: sends the feedback (content, contact) to /user/api/wz/feedback/feedback.
 */
class SuggestionPresenter : BasePresenterImpl<IBaseView>() {
    fun submitSuggestion(params: Map<String, String>, onSuccess: () -> Unit, onFailed: () -> Unit) {
        AppDataRepository.getInstance().apiService.feedback(ParamSigner.getHttpParams(HashMap<String, Any>(params)))
            .`as`(bindLifecycle())
            .subscribe(object : ResultConsumer<Any>(true) {
                override fun onSucceed(data: Any) {
                    onSuccess.invoke()
                }

                override fun onFailed(code: String, msg: String?) {
                    onFailed.invoke()
                }
            })
    }
}

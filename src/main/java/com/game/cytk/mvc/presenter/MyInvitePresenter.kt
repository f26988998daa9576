/*
 * Requests two invite results, a MyInviteBean and an InviteRecordBean, and hands each to
 * caller-supplied callbacks instead of the view. Both requests take the same path: signed
 * parameters, the base presenter's bindLifecycle() transformer, then a ResultConsumer that routes
 * success or failure.
 */
package com.game.cytk.mvc.presenter

import com.velraria.core.utils.ParamSigner
import com.game.cytk.api.AppDataRepository
import com.game.cytk.base.mvp.BasePresenterImpl
import com.game.cytk.mvc.contract.MyInviteContract
import com.game.cytk.net.ResultConsumer
import com.game.cytk.net.bean.InviteRecordBean
import com.game.cytk.net.bean.MyInviteBean

class MyInvitePresenter : BasePresenterImpl<MyInviteContract.View>(),
    MyInviteContract.Presenter {
    override fun getMyInvite(onSuccess: (resultBean: MyInviteBean) -> Unit, onFailed: () -> Unit) {
        AppDataRepository.getInstance().apiService.getInviteList(ParamSigner.getHttpParams())
            .`as`(bindLifecycle())
            .subscribe(object :
                ResultConsumer<MyInviteBean>(true) {
                override fun onSucceed(data: MyInviteBean) {
                    "onSucceed: $data"
                    onSuccess.invoke(data)
                }

                // The error code and msg are dropped, so the caller's no-argument callback cannot
                // tell failures apart.
                override fun onFailed(code: String, msg: String?) {
                    onFailed.invoke()
                }

            })
    }

    /**
     * ParamSigner.getHttpParams(map) signs the caller's map entries, so the query is whatever the
     * caller puts in map.
     */
    override fun getInviteRecord(
        map: Map<String, Long>,
        onSuccess: (resultBean: InviteRecordBean) -> Unit,
        onFailed: () -> Unit
    ) {
        AppDataRepository.getInstance().apiService.getInviteDetail(ParamSigner.getHttpParams(map))
            .`as`(bindLifecycle())
            .subscribe(object :
                ResultConsumer<InviteRecordBean>(true) {
                override fun onSucceed(data: InviteRecordBean) {
                    "onSucceed: $data"
                    // The bean is passed on unchanged.
                    onSuccess.invoke(data)
                }

                override fun onFailed(code: String, msg: String?) {
                    onFailed.invoke()
                }

            })
    }
}

package com.game.cytk.mvc.presenter

import com.game.cytk.api.AppDataRepository
import com.game.cytk.base.mvp.BasePresenterImpl
import com.game.cytk.base.mvp.imp.IBaseView
import com.game.cytk.net.ResultConsumer
import com.game.cytk.net.bean.InviteTotalBean
import com.game.cytk.net.bean.ShareConfigBean
import com.velraria.core.utils.ParamSigner

/**
 * ShareActivity's presenter: the invite settings and totals (/app/api/ivt/cfg) and, for its share
 * dialog, the share page (/app/api/app/share/cfg).
 */
open class SharedPresenter : BasePresenterImpl<IBaseView>() {
    open fun loadData(onSuccess: (InviteTotalBean?) -> Unit, onFailed: () -> Unit) {
        AppDataRepository.getInstance().apiService.getInviteCash(ParamSigner.getHttpParams())
            .`as`(bindLifecycle())
            .subscribe(object : ResultConsumer<InviteTotalBean>(true) {
                override fun onSucceed(data: InviteTotalBean) {
                    onSuccess.invoke(data)
                }

                override fun onFailed(code: String, msg: String?) {
                    onFailed.invoke()
                }
            })
    }

    open fun getShareMsg(onSuccess: (ShareConfigBean) -> Unit, onFailed: () -> Unit) {
        AppDataRepository.getInstance().apiService.getShareCfg(ParamSigner.getHttpParams())
            .`as`(bindLifecycle())
            .subscribe(object : ResultConsumer<ShareConfigBean>(true) {
                override fun onSucceed(data: ShareConfigBean) {
                    onSuccess.invoke(data)
                }

                override fun onFailed(code: String, msg: String?) {
                    onFailed.invoke()
                }
            })
    }
}

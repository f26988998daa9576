/*
 * Loads invite totals, share settings and the user's profile from the API service, one call per
 * method, and hands each result to the caller's callbacks. Each call signs its request parameters
 * with ParamSigner.getHttpParams(), passes the stream through bindLifecycle() and subscribes with
 * a ResultConsumer whose onSucceed and onFailed forward to the two lambdas. Only the user-info
 * call keeps state, saving the user id in SPUtilsApp under USER_ID.
 */
package com.game.cytk.mvc.presenter

import com.game.cytk.base.mvp.BasePresenterImpl
import com.game.cytk.mvc.contract.MyContract
import com.game.cytk.net.ResultConsumer
import com.game.cytk.api.AppDataRepository
import com.game.cytk.net.bean.InviteTotalBean
import com.game.cytk.net.bean.MineInfo
import com.game.cytk.net.bean.ShareConfigBean
import com.game.cytk.utils.SPUtilsApp
import com.velraria.core.utils.ParamSigner

class MyPresenter : BasePresenterImpl<MyContract.View>(), MyContract.Presenter {
    override fun getInviteBean(onSuccess: (InviteTotalBean) -> Unit, onFailed: () -> Unit) {
        AppDataRepository.getInstance().apiService.getInviteCash(ParamSigner.getHttpParams())
            .`as`(bindLifecycle())
            .subscribe(object : ResultConsumer<InviteTotalBean>(true) {
                override fun onSucceed(data: InviteTotalBean) {
                    val message = "onSucceed: $data"
                    onSuccess.invoke(data)
                }

                // The code and msg are dropped, so the caller's onFailed learns only that the
                // request failed, not why.
                override fun onFailed(code: String, msg: String?) {
                    onFailed.invoke()
                }
            })
    }

    override fun getShareMsg(onSuccess: (ShareConfigBean) -> Unit, onFailed: () -> Unit) {
        AppDataRepository.getInstance().apiService.getShareCfg(ParamSigner.getHttpParams())
            .`as`(bindLifecycle())
            .subscribe(object : ResultConsumer<ShareConfigBean>(true) {
                override fun onSucceed(data: ShareConfigBean) {
                    val message = "onSucceed: $data"
                    onSuccess.invoke(data)
                }

                // As in getInviteBean, the error code and message never reach the caller.
                override fun onFailed(code: String, msg: String?) {
                    onFailed.invoke()
                }
            })
    }

    override fun getUserInfo(onSuccess: (MineInfo) -> Unit, onFailed: () -> Unit) {
        AppDataRepository.getInstance().apiService.getUserInfo(ParamSigner.getHttpParams())
            .`as`(bindLifecycle())
            .subscribe(object : ResultConsumer<MineInfo>(false) {
                override fun onSucceed(data: MineInfo) {
                    val message = "onSucceed: $data"
                    // The id is saved before onSuccess runs, so code in the callback can already
                    // read USER_ID from SPUtilsApp.
                    SPUtilsApp.putString("USER_ID", data.userId)
                    onSuccess.invoke(data)
                }

                // On failure nothing is written to SPUtilsApp, so any USER_ID saved earlier stays
                // as it was.
                override fun onFailed(code: String, msg: String?) {
                    onFailed.invoke()
                }
            })
    }
}

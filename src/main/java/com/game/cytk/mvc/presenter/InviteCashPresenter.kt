/*
 * Fetches and submits the invite and withdrawal data for the InviteCashContract view by calling
 * the shared apiService from AppDataRepository. Every method follows the same path: it signs the
 * request parameters with ParamSigner, passes the stream through bindLifecycle, and subscribes
 * with a ResultConsumer that hands the parsed bean to onSuccess or reports failure through
 * onFailed. The methods share no state and need no call order, and results arrive only through the
 * caller's lambdas.
 */
package com.game.cytk.mvc.presenter

import com.game.cytk.base.mvp.BasePresenterImpl
import com.game.cytk.mvc.contract.InviteCashContract
import com.game.cytk.net.ResultConsumer
import com.game.cytk.api.AppDataRepository
import com.game.cytk.net.bean.CashListTotalBean
import com.game.cytk.net.bean.InviteTotalBean
import com.game.cytk.net.bean.ShareCashTotalBean
import com.game.cytk.net.bean.WithdrawalApplyBean
import com.velraria.core.utils.ParamSigner

class InviteCashPresenter : BasePresenterImpl<InviteCashContract.View>(),
    InviteCashContract.Presenter {

    /**
     * Submits a withdrawal through getWithdrawalApply. This is the only method whose onFailed
     * receives the server's message, which may be null; the error code is dropped.
     */
    override fun apply(map: Map<String, Any>, onSuccess: (WithdrawalApplyBean) -> Unit, onFailed: (String?) -> Unit) {
        AppDataRepository.getInstance().apiService.getWithdrawalApply(ParamSigner.getHttpParams(map))
            .`as`(bindLifecycle())
            .subscribe(object : ResultConsumer<WithdrawalApplyBean>(true) {
                override fun onFailed(code: String, msg: String?) {
                    onFailed.invoke(msg)
                }

                override fun onSucceed(data: WithdrawalApplyBean) {
                    val message = "onSucceed: $data"
                    onSuccess(data)
                }
            })
    }

    override fun getCashList(
        map: Map<String, Any>,
        onSuccess: (CashListTotalBean) -> Unit,
        onFailed: () -> Unit
    ) {
        AppDataRepository.getInstance().apiService.getCashList(ParamSigner.getHttpParams(map))
            .`as`(bindLifecycle())
            .subscribe(object : ResultConsumer<CashListTotalBean>(true) {
                // The failure callback takes no arguments, so the caller gets neither the code nor
                // the message.
                override fun onFailed(code: String, msg: String?) {
                    onFailed.invoke()
                }

                override fun onSucceed(data: CashListTotalBean) {
                    val message = "onSucceed: $data"
                    onSuccess(data)
                }
            })
    }

    /**
     * Takes only integer values, sends them to getWithdrawalCfgAlt and returns a
     * ShareCashTotalBean.
     */
    override fun getInviteCash(
        map: Map<String, Int>,
        onSuccess: (ShareCashTotalBean) -> Unit,
        onFailed: () -> Unit
    ) {
        AppDataRepository.getInstance().apiService.getWithdrawalCfgAlt(ParamSigner.getHttpParams(map))
            .`as`(bindLifecycle())
            .subscribe(object : ResultConsumer<ShareCashTotalBean>(true) {
                override fun onFailed(code: String, msg: String?) {
                    onFailed.invoke()
                }

                override fun onSucceed(data: ShareCashTotalBean) {
                    val message = "onSucceed: $data"
                    onSuccess(data)
                }
            })
    }

    override fun getInviteBean(onSuccess: (InviteTotalBean) -> Unit, onFailed: () -> Unit) {
        // Builds the signed parameters without a caller map, so this request carries only what
        // getHttpParams() adds by itself.
        AppDataRepository.getInstance().apiService.getInviteCash(ParamSigner.getHttpParams())
            .`as`(bindLifecycle())
            .subscribe(object : ResultConsumer<InviteTotalBean>(true) {
                override fun onFailed(code: String, msg: String?) {
                    onFailed.invoke()
                }

                override fun onSucceed(data: InviteTotalBean) {
                    val message = "onSucceed: $data"
                    onSuccess(data)
                }
            })
    }

}

package com.game.cytk.mvc.presenter

import com.game.cytk.api.AppDataRepository
import com.game.cytk.base.mvp.BasePresenterImpl
import com.game.cytk.mvc.contract.WithdrawalContract
import com.game.cytk.net.ResultConsumer
import com.game.cytk.net.bean.MineInfo
import com.game.cytk.net.bean.WithdrawalApplyBean
import com.game.cytk.net.bean.WithdrawalCfgBean
import com.velraria.core.utils.ParamSigner

/**
 * Gold withdrawal: the user's gold (/user/api/user/info), the amounts offered (/app/api/app/wdw/cfg)
 * and the application (/user/api/user/wdw/ply); each answer goes to the WithdrawalContract.View.
 */
class WithdrawalPresenter : BasePresenterImpl<WithdrawalContract.View>(), WithdrawalContract.Presenter {
    override fun getUserInfo() {
        AppDataRepository.getInstance().apiService.getUserInfo(ParamSigner.getHttpParams())
            .`as`(bindLifecycle())
            .subscribe(object : ResultConsumer<MineInfo>() {
                override fun onSucceed(data: MineInfo) {
                    view.getUserInfo(data)
                }

                override fun onFailed(code: String, msg: String?) {
                    view.getUserInfoFail(msg ?: "")
                }
            })
    }

    override fun getCfg() {
        AppDataRepository.getInstance().apiService.getWithdrawalCfg(ParamSigner.getHttpParams())
            .`as`(bindLifecycle())
            .subscribe(object : ResultConsumer<WithdrawalCfgBean>() {
                override fun onSucceed(data: WithdrawalCfgBean) {
                    view.getCfg(data)
                }

                override fun onFailed(code: String, msg: String?) {
                    view.getCfgFail(msg ?: "")
                }
            })
    }

    override fun withdraw(withdrawId: Int, amount: Float) {
        val params = HashMap<String, Any>()
        params["withdrawId"] = withdrawId
        params["amount"] = amount
        AppDataRepository.getInstance().apiService.getWithdrawalApply(ParamSigner.getHttpParams(params))
            .`as`(bindLifecycle())
            .subscribe(object : ResultConsumer<WithdrawalApplyBean>(true) {
                override fun onSucceed(data: WithdrawalApplyBean) {
                    view.getApplySuccess(data)
                }

                override fun onFailed(code: String, msg: String?) {
                    view.getApplyFail(msg ?: "")
                }
            })
    }
}

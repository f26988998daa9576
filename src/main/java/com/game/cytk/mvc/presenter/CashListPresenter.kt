package com.game.cytk.mvc.presenter

import com.game.cytk.api.AppDataRepository
import com.game.cytk.base.mvp.BasePresenterImpl
import com.game.cytk.base.mvp.imp.IBaseView
import com.game.cytk.net.ResultConsumer
import com.game.cytk.net.bean.CashListBean
import com.game.cytk.net.bean.CashListTotalBean
import com.velraria.core.utils.ParamSigner

/** One page (pageNum, pageSize) of the withdrawal records (/user/api/user/wdw/list). */
class CashListPresenter : BasePresenterImpl<IBaseView>() {
    fun loadCashList(map: Map<String, Any>, onSuccess: (List<CashListBean>) -> Unit, onFailed: () -> Unit) {
        AppDataRepository.getInstance().apiService.getCashList(ParamSigner.getHttpParams(map))
            .`as`(bindLifecycle())
            .subscribe(object : ResultConsumer<CashListTotalBean>() {
                override fun onSucceed(data: CashListTotalBean) {
                    onSuccess(data.list)
                }

                override fun onFailed(code: String, msg: String?) {
                    onFailed()
                }
            })
    }
}

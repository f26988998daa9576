package com.game.cytk.mvc.presenter

import com.game.cytk.api.AppDataRepository
import com.game.cytk.base.mvp.BasePresenterImpl
import com.game.cytk.base.mvp.imp.IBaseView
import com.game.cytk.net.ResultConsumer
import com.game.cytk.net.bean.IncomeBean
import com.game.cytk.net.bean.IncomeTotalBean
import com.velraria.core.utils.ParamSigner

/** One page (pageNum, pageSize) of the gold income (/user/api/user/fund/list). */
class IncomeListPresenter : BasePresenterImpl<IBaseView>() {
    fun loadIncomeList(map: Map<String, Any>, onSuccess: (List<IncomeBean>) -> Unit, onFailed: () -> Unit) {
        AppDataRepository.getInstance().apiService.getIncomeList(ParamSigner.getHttpParams(map))
            .`as`(bindLifecycle())
            .subscribe(object : ResultConsumer<IncomeTotalBean>() {
                override fun onSucceed(data: IncomeTotalBean) {
                    onSuccess(data.list)
                }

                override fun onFailed(code: String, msg: String?) {
                    onFailed()
                }
            })
    }
}

/*
 * Fetches customer configuration from the shared API service and passes results to caller-supplied
 * callbacks, not the view. Each request signs its parameters with ParamSigner, is bound to the
 * presenter lifecycle through bindLifecycle, and is handled by a ResultConsumer.
 */
package com.game.cytk.mvc.presenter

import com.game.cytk.base.mvp.BasePresenterImpl
import com.game.cytk.mvc.contract.CustomerContract
import com.game.cytk.net.ResultConsumer
import com.game.cytk.api.AppDataRepository
import com.game.cytk.net.bean.CustomerBean
import com.velraria.core.utils.ParamSigner

class CustomerPresenter : BasePresenterImpl<CustomerContract.View>(),
    CustomerContract.Presenter {
    /**
     * Calls the V2 endpoint with only the default signed parameters and passes the whole list
     * through unchanged.
     */
    override fun getCustomerCfg(onSuccess: (resultBean: MutableList<CustomerBean>) -> Unit, onFailed: () -> Unit) {
        AppDataRepository.getInstance().apiService
            .getCustomerCfgV2(ParamSigner.getHttpParams())
            .`as`(bindLifecycle())
            .subscribe(object : ResultConsumer<MutableList<CustomerBean>>(true) {
                override fun onFailed(code: String, msg: String?) {
                    onFailed()
                }

                override fun onSucceed(data: MutableList<CustomerBean>) {
                    onSuccess(data)
                }
            })
    }

    /**
     * Unlike getCustomerCfg, the map goes to ParamSigner to build the request, and the non-V2
     * endpoint yields one bean.
     */
    override fun getCustomer(
        map: Map<String, Int>,
        onSuccess: (resultBean: CustomerBean) -> Unit,
        onFailed: () -> Unit,
    ) {
        AppDataRepository.getInstance().apiService
            .getCustomerCfg(ParamSigner.getHttpParams(map))
            .`as`(bindLifecycle())
            .subscribe(object : ResultConsumer<CustomerBean>(true) {
                // The error code and message are dropped, so callers only learn that the request
                // failed.
                override fun onFailed(code: String, msg: String?) {
                    onFailed()
                }

                override fun onSucceed(data: CustomerBean) {
                    onSuccess(data)
                }
            })
    }
}

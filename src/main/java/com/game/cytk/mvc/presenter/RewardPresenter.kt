/*
 * Sends a reward request built from ad values and passes the result to the view. homeReward fills
 * a parameter map, encrypting only ecpm, runs it through ParamSigner.getHttpParams and calls the
 * API service, and the reply reaches the view as rewardSuccess or rewardFail.
 */
package com.game.cytk.mvc.presenter

import com.velraria.core.utils.AesCrypto
import com.velraria.core.utils.ParamSigner
import com.game.cytk.api.AppDataRepository
import com.game.cytk.base.mvp.BasePresenterImpl
import com.game.cytk.mvc.contract.RewardContract
import com.game.cytk.net.ResultConsumer
import com.game.cytk.net.bean.HomeRewardBean

open class RewardPresenter : BasePresenterImpl<RewardContract.View>(), RewardContract.Presenter {

    override fun homeReward(
        ecpm: String?,
        uuid: String?,
        placeId: String?,
        errorCount: Int,
        adProviderKey: String?
    ) {

        val params: MutableMap<String, Any?> = HashMap()
        // A null ecpm becomes the text "null" through toString before it is encrypted.
        params["ecpm"] = AesCrypto.encrypt(ecpm.toString(), "")
        params["uuid"] = uuid
        params["placeId"] = placeId
        params["dnsResolveErrNum"] = errorCount
        params["adProviderKey"] = adProviderKey
        AppDataRepository.getInstance().apiService
            .homeReward(ParamSigner.getHttpParams(params))
            .`as`(bindLifecycle())
            .subscribe(object : ResultConsumer<HomeRewardBean?>(true) {
                override fun onSucceed(data: HomeRewardBean?) {
                    // A successful reply whose data is null calls neither view callback.
                    data?.let {
                        view.rewardSuccess(it)
                    }
                }

                override fun onFailed(code: String, msg: String?) {
                    super.onFailed(code, msg)
                    // msg may be null and is passed on as it is, after the base class has handled
                    // the failure.
                    view.rewardFail(msg)
                }
            })
    }
}

/*
 * Fetches CPL activity details and reports an ad reward through the shared API service. Each
 * request is signed with ParamSigner and bound to the presenter's lifecycle. Successes go to the
 * view's detailSuccess or rewardSuccess. Failures first pass through ResultConsumer's own onFailed
 * handling, then reach detailFail or rewardFail.
 */
package com.game.cytk.mvc.presenter

import com.velraria.core.utils.AesCrypto
import com.velraria.core.utils.ParamSigner
import com.game.cytk.api.AppDataRepository
import com.game.cytk.base.mvp.BasePresenterImpl
import com.game.cytk.mvc.contract.CPLContract
import com.game.cytk.net.ResultConsumer
import com.game.cytk.net.bean.CPLDetailBean
import org.json.JSONObject

class CPLPresenter : BasePresenterImpl<CPLContract.View>(), CPLContract.Presenter {

    /**
     * isShowLoading is handed straight to the ResultConsumer constructor, while homeReward always
     * passes true.
     */
    override fun homeDetail(isShowLoading: Boolean) {
        AppDataRepository.getInstance().apiService
            .getCplActivityDetail(ParamSigner.getHttpParams())
            .`as`(bindLifecycle())
            .subscribe(object : ResultConsumer<CPLDetailBean>(isShowLoading) {
                override fun onSucceed(data: CPLDetailBean) {
                    view.detailSuccess(data)
                }

                override fun onFailed(code: String, msg: String?) {
                    super.onFailed(code, msg)
                    view.detailFail(msg)
                }
            })
    }

    override fun homeReward(ecpm: String?, uuid: String?,placeId:String?, errorCount: Int,adProviderKey:String?) {
        val paramMap = HashMap<String, Any?>()
        // ecpm is sent encrypted
        paramMap["ecpm"] = AesCrypto.encrypt(ecpm.toString(), "")
        paramMap["uuid"] = uuid
        paramMap["placeId"] = placeId
        // The error count is sent under the key dnsResolveErrNum.
        paramMap["dnsResolveErrNum"] = errorCount
        paramMap["adProviderKey"] = adProviderKey
        AppDataRepository.getInstance().apiService
            .getFakeCplActivity(ParamSigner.getHttpParams(paramMap))
            .`as`(bindLifecycle())
            .subscribe(object : ResultConsumer<JSONObject>(true) {
                // The returned JSONObject is ignored, and rewardSuccess receives no data.
                override fun onSucceed(data: JSONObject) {
                    view.rewardSuccess()
                }

                override fun onFailed(code: String, msg: String?) {
                    super.onFailed(code, msg)
                    view.rewardFail(msg)
                }
            })
    }
}

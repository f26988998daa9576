/*
 * Runs the home screen's network calls. Each method builds request parameters with ParamSigner,
 * calls one endpoint on the shared AppDataRepository service, and ties the stream to the lifecycle
 * with bindLifecycle(). The reward list, reward, detail and user-info results are pushed to the
 * view, while the invite and share results go to callbacks that the caller passes in. The methods
 * share no state beyond the view, so they can be called in any order.
 */
package com.game.cytk.mvc.presenter

import com.velraria.core.utils.AesCrypto
import com.velraria.core.utils.ParamSigner
import com.game.cytk.utils.SPUtilsApp
import com.game.cytk.api.AppDataRepository
import com.game.cytk.base.mvp.BasePresenterImpl
import com.game.cytk.mvc.contract.HomeContractNew
import com.game.cytk.net.ResultConsumer
import com.game.cytk.net.bean.HomeDetailBean
import com.game.cytk.net.bean.HomeRewardBean
import com.game.cytk.net.bean.HomeRewardListBean
import com.game.cytk.net.bean.InviteTotalBean
import com.game.cytk.net.bean.MineInfo
import com.game.cytk.net.bean.ShareConfigBean

class HomePresenterNew : BasePresenterImpl<HomeContractNew.View>(), HomeContractNew.Presenter {
    override fun homeRewardList() {
        // Only the signer's base parameters are sent, with no extra fields.
        val baseModel = AppDataRepository.instance.apiService.homeRewardList(ParamSigner.getHttpParams())
        baseModel.`as`(bindLifecycle())
            .subscribe(object : ResultConsumer<HomeRewardListBean?>() {
                /**
                 * 错误返回
                 */
                override fun onFailed(code: String, msg: String?) {
                    // A failure goes only to the base handler, and the view gets no error call
                    // here, unlike in homeReward.
                    super.onFailed(code, msg)
                }

                /**
                 * 正常返回
                 */
                override fun onSucceed(bean: HomeRewardListBean?) {
                    // A successful call with a null body is dropped, and the view is not told.
                    if (bean != null) {
                        view.showHomeRewardList(bean)
                    }
                }
            })
    }

    override fun homeReward(ecpm: String?,uuid: String?, placeId : String?, errorCount : Int, adProviderKey : String?) {
        val param = HashMap<String, Any?>()
        // ecpm is encrypted before it is sent; a null ecpm becomes the text "null" through
        // toString on a nullable receiver, so that text is what gets encrypted.
        param.put("ecpm", AesCrypto.encrypt(ecpm.toString(),""))
        param.put("uuid", uuid)
        param.put("placeId", placeId)
        // The errorCount argument is sent under the key dnsResolveErrNum.
        param.put("dnsResolveErrNum", errorCount)
        param.put("adProviderKey", adProviderKey)

        // The map goes through the signer, so these five fields travel together with the base
        // parameters.
        val baseModel = AppDataRepository.instance.apiService.homeReward(ParamSigner.getHttpParams(param))
        baseModel.`as`(bindLifecycle())
            .subscribe(object : ResultConsumer<HomeRewardBean?>(false) {
                /**
                 * 错误返回
                 */
                override fun onFailed(code: String, msg: String?) {
                    super.onFailed(code, msg)
                    // After the base handler runs, the view receives the message, which may be
                    // null.
                    view.showRewardError(msg)
                }

                /**
                 * 正常返回
                 */
                override fun onSucceed(bean: HomeRewardBean?) {
                    if (bean != null) {
                        view.showHomeReward(bean)
                    }
                }
            })
    }

    override fun getInviteBean(onSuccess: ((InviteTotalBean) -> Unit), onFailed: () -> Unit) {
        // The result goes to the caller's callbacks and not to the view.
        AppDataRepository.instance.apiService.getInviteCash(ParamSigner.getHttpParams()).`as`(bindLifecycle())
            .subscribe(object : ResultConsumer<InviteTotalBean>(true) {
                override fun onFailed(code: String, msg: String?) {
                    // The failure callback gets neither the code nor the message, and the base
                    // onFailed is not called.
                    onFailed?.invoke()
                }

                override fun onSucceed(data: InviteTotalBean) {
                    onSuccess?.invoke(data)
                }
            })

    }

    override fun homeDetail() {
        val request = AppDataRepository.instance.apiService.getActivityDetail(ParamSigner.getHttpParams())
        request.`as`(bindLifecycle())
            .subscribe(object : ResultConsumer<HomeDetailBean?>() {
                override fun onFailed(code: String, msg: String?) {
                    super.onFailed(code, msg)
                    // As with homeReward, the base handling runs first, and then the view shows
                    // the message.
                    view.showHomeDetailError(msg)
                }

                /**
                 * 正常返回
                 */
                override fun onSucceed(bean: HomeDetailBean?) {
                    if (bean != null) {
                        view.showHomeDetail(bean)
                    }
                }
            })
    }

    override fun getShareMsg(onSuccess: ((ShareConfigBean) -> Unit), onFailed: () -> Unit) {
        AppDataRepository.instance.apiService.getShareCfg(ParamSigner.getHttpParams()).`as`(bindLifecycle())
            .subscribe(object : ResultConsumer<ShareConfigBean>(true) {
                override fun onFailed(code: String, msg: String?) {
                    // As with getInviteBean, the failure callback gets no details, and the base
                    // handler is skipped.
                    onFailed?.invoke()
                }

                override fun onSucceed(data: ShareConfigBean) {
                    onSuccess?.invoke(data)
                }
            })
    }

    override fun getUserInfo(onFinish: () -> Unit) {
        val request = AppDataRepository.instance.apiService.getUserInfo(ParamSigner.getHttpParams())

        request.`as`(bindLifecycle())
            .subscribe(object : ResultConsumer<MineInfo?>() {
                override fun onFailed(code: String, msg: String?) {
                    // 错误返回
                    super.onFailed(code, msg)
                    view.showUserInfoError(msg)
                    // onFinish is called on the failure path too, so the caller's completion hook
                    // runs whether the request fails or succeeds.
                    onFinish.invoke()
                }

                /**
                 * 正常返回
                 */
                override fun onSucceed(info: MineInfo?) {
                    if (info != null) {
                        // The user id is saved under "USER_ID" before the view is updated, so
                        // anything the view does next can already read it.
                        SPUtilsApp.putString("USER_ID", info.userId)

                        view.showUserInfo(info)
                    }
                    // This runs even when info is null, which means no user id is stored and the
                    // view is not updated.
                    onFinish.invoke()
                }

            })
    }
}

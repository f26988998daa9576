/*
 * Binds a WeChat account and records what the server returns. bindWechat adds the given map to the
 * network info map, signs the result with ParamSigner.signParams and sends it. On success it
 * stores the token and white flag, then calls the success callback. On failure it only calls the
 * failure callback.
 */
package com.game.cytk.mvc.presenter

import android.text.TextUtils
import com.velraria.core.utils.DeviceInfoCollector
import com.velraria.core.utils.ParamSigner
import com.game.cytk.api.AppDataRepository
import com.game.cytk.base.mvp.BasePresenterImpl
import com.game.cytk.mvc.contract.SplashContract
import com.game.cytk.mvc.view.activity.HomeActivity
import com.game.cytk.net.ResultConsumer
import com.yw.core.api.HZParameter
import com.synolia.stat.bean.UserRegisterBean
import sj.mblog.Logger

class SplashPresenter : BasePresenterImpl<SplashContract.View>(), SplashContract.Presenter {

    override fun bindWechat(
        map: Map<String, String>,
        bindWechatSuccess: () -> Unit,
        bindWechatFail: () -> Unit
    ) {
        val mutableMap = DeviceInfoCollector.getNetworkInfo()
        // The caller's map goes in as one nested value under "userWx", not merged key by key.
        mutableMap["userWx"] = map

        AppDataRepository.getInstance().apiService
            .bindWechat(ParamSigner.signParams(mutableMap))
            .`as`(bindLifecycle())
            .subscribe(object : ResultConsumer<UserRegisterBean>(true) {

                override fun onFailed(code: String, msg: String?) {
                    // super.onFailed is not called here, so the callback alone handles the
                    // failure.
                    bindWechatFail.invoke()
                }

                override fun onSucceed(data: UserRegisterBean) {
                    // An empty or null hzToken leaves the stored token as it was.
                    if (!TextUtils.isEmpty(data.hzToken)) {
                        Logger.log("bindWeChat", "hzToken received")
                        HZParameter.setTokenInSp(data.hzToken)
                    }
                    HomeActivity.saveWhiteFlag(data.whiteFlag)
                    // The token and flag are saved first, so the callback sees them.
                    bindWechatSuccess.invoke()
                }

            })
    }

}

/*
 * Fetches and claims task-related data through AppDataRepository's API service. Each method builds
 * an optional parameter map, passes it through ParamSigner.getHttpParams, and binds the returned
 * stream to the presenter's lifecycle with bindLifecycle before subscribing. Results reach the
 * caller in one of two ways: most methods invoke the success or failure lambdas they were given,
 * while homeDetail and homeReward report to the attached view. homeReward also stores a boolean
 * flag in SpUtils once the reward call succeeds.
 */
package com.game.cytk.mvc.presenter

import com.hz.lib.xutil.data.SpUtils
import com.velraria.core.utils.AesCrypto
import com.velraria.core.utils.ParamSigner
import com.game.cytk.api.AppDataRepository
import com.game.cytk.base.mvp.BasePresenterImpl
import com.game.cytk.mvc.contract.TaskContract
import com.game.cytk.net.ResultConsumer
import com.game.cytk.net.bean.AppRewardBean
import com.game.cytk.net.bean.HomeDetailBean
import com.game.cytk.net.bean.HomeRewardBean
import com.game.cytk.net.bean.InviteTotalBean
import com.game.cytk.net.bean.ShareConfigBean
import com.game.cytk.net.bean.TaskAppBean

/**
 * Presenter for TaskContract.View. The base class supplies the view reference and bindLifecycle.
 */
class TaskPresenter: BasePresenterImpl<TaskContract.View>(),TaskContract.Presenter {
    override fun getAppTaskReward(
        activeRecordId: Int,
        onSuccess: (AppRewardBean) -> Unit,
        onFailed: (String?) -> Unit
    ) {
        // The record id is the only request field. It is signed together with whatever ParamSigner
        // adds before it is sent.
        val map = hashMapOf<String,Any>("activeRecordId" to activeRecordId)
        AppDataRepository.getInstance().apiService.getDayTaskReward(ParamSigner.getHttpParams(map))
            .`as`(bindLifecycle())
            .subscribe(object : ResultConsumer<AppRewardBean>(true) {
                override fun onFailed(code: String, msg: String?) {
                    // Only the message reaches the caller. The error code is dropped, so callers
                    // cannot tell failure types apart.
                    onFailed.invoke(msg)
                }

                override fun onSucceed(data: AppRewardBean) {
                    onSuccess.invoke(data)
                }
            })
    }

    override fun getInviteBean(
        onSuccess: (InviteTotalBean) -> Unit,
        onFailed: () -> Unit
    ) {
        AppDataRepository.getInstance().apiService.getInviteCash(ParamSigner.getHttpParams())
            .`as`(bindLifecycle())
            .subscribe(object : ResultConsumer<InviteTotalBean>(true) {
                override fun onFailed(code: String, msg: String?) {
                    // The failure lambda takes no arguments, so both the code and the message are
                    // discarded here.
                    onFailed.invoke()
                }
                override fun onSucceed(data: InviteTotalBean) {
                    val message = "onSucceed: $data"
                    onSuccess.invoke(data)
                }
            })
    }

    override fun homeDetail() {
        AppDataRepository.getInstance().apiService.getActivityDetail(ParamSigner.getHttpParams())
            .`as`(bindLifecycle())
            .subscribe(object : ResultConsumer<HomeDetailBean?>(){
                override fun onFailed(code: String, msg: String?) {
                    // The base handling runs before the view is told. This keeps whatever
                    // ResultConsumer does by default on failure.
                    super.onFailed(code, msg)
                    view.detailFail(msg)
                }

                override fun onSucceed(data: HomeDetailBean?) {
                    // A null body on success calls neither detailSuccess nor detailFail, so the
                    // view gets no callback at all.
                    if(data!=null){
                        view.detailSuccess(data)
                    }
                }
            })
    }

    override fun getShareMsg(onSuccess: (ShareConfigBean) -> Unit,onFailed:() -> Unit) {
        AppDataRepository.getInstance().apiService.getShareCfg(ParamSigner.getHttpParams())
            .`as`(bindLifecycle())
            .subscribe(object : ResultConsumer<ShareConfigBean>(true) {
                override fun onFailed(code: String, msg: String?) {
                    onFailed.invoke()
                }
                override fun onSucceed(data: ShareConfigBean) {
                    val message = "onSucceed: $data"
                    onSuccess.invoke(data)
                }
            })
    }

    override fun getAppList(onSuccess: (TaskAppBean) -> Unit,onFailed:() -> Unit) {
        AppDataRepository.getInstance().apiService.getDayTaskList(ParamSigner.getHttpParams())
            .`as`(bindLifecycle())
            .subscribe(object : ResultConsumer<TaskAppBean>(false) {
                override fun onFailed(code: String, msg: String?) {
                    // The code and message are discarded, as in getInviteBean.
                    onFailed.invoke()
                }

                override fun onSucceed(data: TaskAppBean) {
                    onSuccess.invoke(data)
                }
            })
    }

    override fun homeReward(
        ecpm: String?,
        uuid: String?,
        placeId: String?,
        errorCount: Int,
        adProviderKey: String?,
        taskType: String
    ) {
        // Local argument names are mapped to server field names; for example, errorCount is sent
        // as dnsResolveErrNum. Because ecpm is nullable, ecpm.toString() turns a null into the
        // text "null", and that text is what gets encrypted.
        val params = hashMapOf<String, Any?>(
            "ecpm" to AesCrypto.encrypt(ecpm.toString(),""),
            "uuid" to uuid,
            "placeId" to placeId,
            "dnsResolveErrNum" to errorCount,
            "adProviderKey" to adProviderKey
        )
        AppDataRepository.getInstance().apiService.homeReward(ParamSigner.getHttpParams(params))
            .`as`(bindLifecycle())
            .subscribe(object : ResultConsumer<HomeRewardBean?>(true){
                override fun onFailed(code: String, msg: String?) {
                    super.onFailed(code, msg)
                    view.rewardFail(msg)
                }

                override fun onSucceed(data: HomeRewardBean?) {
                    // The flag is keyed by taskType and written before the null check on data. An
                    // empty taskType skips the write.
                    if(taskType.isNotEmpty()){
                        SpUtils.putBoolean(taskType,true)
                    }
                    // A null reward body still leaves the flag written but sends no view callback.
                    if(data!=null){
                        view.rewardSuccess(data)
                    }

                }
            })
    }
}

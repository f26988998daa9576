/*
 * Contract for the task tab. The reward and home detail results come back through paired View
 * methods. App-task rewards, invite totals, share settings and the app list come back through
 * callbacks, and of those only getAppTaskReward's failure callback carries a message.
 */
package com.game.cytk.mvc.contract

import com.game.cytk.base.mvp.imp.IBasePresenter
import com.game.cytk.base.mvp.imp.IBaseView
import com.game.cytk.net.bean.AppRewardBean
import com.game.cytk.net.bean.HomeDetailBean
import com.game.cytk.net.bean.HomeRewardBean
import com.game.cytk.net.bean.InviteTotalBean
import com.game.cytk.net.bean.ShareConfigBean
import com.game.cytk.net.bean.TaskAppBean

interface TaskContract {
    interface View : IBaseView {
        fun rewardSuccess(bean: HomeRewardBean?)
        fun rewardFail(msg: String?)
        fun detailSuccess(bean: HomeDetailBean?)
        fun detailFail(msg: String?)
    }

    interface Presenter : IBasePresenter {
        fun getAppTaskReward(activeRecordId: Int, onSuccess: (AppRewardBean) -> Unit, onFailed: (String?) -> Unit)
        fun getInviteBean(onSuccess: (InviteTotalBean) -> Unit, onFailed: () -> Unit)
        fun homeDetail()
        fun getShareMsg(onSuccess: (ShareConfigBean) -> Unit, onFailed: () -> Unit)
        fun getAppList(onSuccess: (TaskAppBean) -> Unit, onFailed: () -> Unit)
        /**
         * The same ad details as the home contract's homeReward, plus a non-null taskType string.
         */
        fun homeReward(ecpm: String?, uuid: String?, placeId: String?, errorCount: Int, adProviderKey: String?, taskType: String)
    }
}

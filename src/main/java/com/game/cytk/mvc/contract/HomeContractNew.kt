/*
 * Contract between the home tab and its presenter. homeRewardList, homeReward and homeDetail
 * answer through View methods, each paired with an error method. getInviteBean and getShareMsg
 * answer through the callbacks passed to them instead.
 */
package com.game.cytk.mvc.contract

import com.game.cytk.base.mvp.imp.IBasePresenter
import com.game.cytk.base.mvp.imp.IBaseView
import com.game.cytk.net.bean.HomeDetailBean
import com.game.cytk.net.bean.HomeRewardBean
import com.game.cytk.net.bean.HomeRewardListBean
import com.game.cytk.net.bean.InviteTotalBean
import com.game.cytk.net.bean.MineInfo
import com.game.cytk.net.bean.ShareConfigBean

interface HomeContractNew {
    interface View : IBaseView {
        fun showHomeRewardList(bean: HomeRewardListBean)
        fun showHomeReward(bean: HomeRewardBean)
        fun showRewardError(msg: String?)
        fun showHomeDetail(bean: HomeDetailBean)
        fun showHomeDetailError(msg: String?)
        fun showUserInfo(info: MineInfo)
        fun showUserInfoError(msg: String?)
    }

    interface Presenter : IBasePresenter {
        fun homeRewardList()
        /**
         * HomeFragment passes the shown ad's ecpm, uuid and network key, the reward location as
         * placeId, and 0 as errorCount.
         */
        fun homeReward(ecpm: String?, uuid: String?, placeId: String?, errorCount: Int, adProviderKey: String?)
        fun getInviteBean(onSuccess: ((InviteTotalBean) -> Unit), onFailed: () -> Unit)
        fun homeDetail()
        fun getShareMsg(onSuccess: ((ShareConfigBean) -> Unit), onFailed: () -> Unit)
        fun getUserInfo(onFinish: () -> Unit)
    }
}

package com.game.cytk.mvc.view.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.dallanor.common.bean.eventbus.EventBusMessage
import com.dallanor.common.exception.singleClick
import com.game.app.utils.AppConfig
import com.game.app.utils.QuickManager
import com.game.cytk.appaction.AppConfigHolder
import com.game.cytk.base.mvp.MVPFragmentImp
import com.game.cytk.databinding.FragmentMainBinding
import com.game.cytk.ebus.MineInfoEvent
import com.game.cytk.listener.DialogOkOrNotListener
import com.game.cytk.mvc.contract.HomeContractNew
import com.game.cytk.mvc.presenter.HomePresenterNew
import com.game.cytk.mvc.view.activity.HomeActivity
import com.game.cytk.net.bean.HomeDetailBean
import com.game.cytk.net.bean.HomeRewardBean
import com.game.cytk.net.bean.HomeRewardListBean
import com.game.cytk.net.bean.MineInfo
import com.game.cytk.utils.SPUtilsApp
import com.game.cytk.widegt.dialogs.HomeMaxRewardDialog
import com.game.cytk.widegt.dialogs.LoginRedDialog
import com.game.cytk.widegt.dialogs.NewRedDialog
import com.game.cytk.widegt.dialogs.ReturnRedDialog
import com.game.cytk.widegt.dialogs.RewardDialog
import com.synolia.sdk.bean.YWAdInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 首页 tab: user info, coins and money, the page the config names in the web view, the red bags
 * and reward video that pay through homeReward, and the buttons to withdrawal, invite, task and
 * customer service.
 */
class HomeFragment : MVPFragmentImp<FragmentMainBinding, HomePresenterNew>(), HomeContractNew.View {
    private var resumedBefore = false

    override fun registerEventBus(): Boolean = true

    override fun initView() {
        super.initView()
        viewBinding.apply {
            val h5 = AppConfig.getConfig()?.baseDTO?.admin_domain_h5
            if (!TextUtils.isEmpty(h5)) {
                webView.settings.javaScriptEnabled = true
                webView.loadUrl(h5!!)
            }
            btnTopWithdrawal.singleClick { startScreen(WITHDRAWAL_ACTIVITY) }
            btnShare.singleClick {
                // The invite screen opens once the invite settings are known.
                mPresenter?.getInviteBean({ startScreen(SHARE_ACTIVITY) }, {})
            }
            taskIv.singleClick { (act as? HomeActivity)?.switchTab(HomeActivity.TAB_TASK) }
            onLineIv.singleClick { startScreen(CUSTOMER_ACTIVITY) }
            onLineCloseIv.singleClick {
                onLineIv.visibility = View.GONE
                onLineCloseIv.visibility = View.GONE
            }
            moveRedIv.singleClick {
                HomeMaxRewardDialog(act, object : DialogOkOrNotListener {
                    override fun onOk() = watchRewardVideo()
                    override fun onCancel() {}
                }).show()
            }
            lottieBtn.singleClick { watchRewardVideo() }
        }
    }

    override fun lateInit() {
        super.lateInit()
        mPresenter?.homeRewardList()
    }

    override fun onResume() {
        super.onResume()
        mPresenter?.getUserInfo {}
        mPresenter?.homeDetail()
        // Coming back to the home (not its first showing) offers the return red bag once a day.
        if (resumedBefore && onceToday(RED_RETURN_DAY)) {
            ReturnRedDialog(act, maxGold(), redListener()).show()
        }
        resumedBefore = true
    }

    private fun startScreen(className: String) {
        startActivity(Intent().setClassName(act, className))
    }

    private fun maxGold(): Int = HomeActivity.detailBean?.maxGold ?: 0

    private fun redListener() = object : DialogOkOrNotListener {
        override fun onOk() = watchRewardVideo()
        override fun onCancel() {}
    }

    /** True the first time it is asked for [key] on a given day. */
    private fun onceToday(key: String): Boolean {
        val today = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date())
        if (today == SPUtilsApp.getString(key, "")) return false
        SPUtilsApp.putString(key, today)
        return true
    }

    /**
     * Plays the reward video; once it closes with a reward at or above the configured check
     * (1 without a config), the shown ad's ecpm, uuid and network ask homeReward for the gold.
     */
    private fun watchRewardVideo() {
        val location = AppConfig.getConfig().ad.rewardID
        QuickManager.showRewardVideo(act, location, object : QuickManager.RewardVideoListener {
            override fun onFail(modOpt: String, msg: String) {}
            override fun onRewardVideoLoad() {}
            override fun onRewardVideoShown(hzAdInfo: YWAdInfo) {}
            override fun onSuccess(modOpt: String) {}
            override fun onVideoPlayComplete() {}
            override fun onVideoClose(rewardVerify: Int) {
                val verify = AppConfigHolder.instance.dynamicConfig?.appIn?.videoRewardVerify ?: 1
                if (rewardVerify >= verify) {
                    mPresenter?.homeReward(QuickManager.ecpm, QuickManager.uuid, location, 0, QuickManager.networkType)
                }
            }
        })
    }

    override fun showHomeRewardList(bean: HomeRewardListBean) {
        // The first home ever offers the new-user red bag, each later first home of a day the login one.
        if (!SPUtilsApp.getBoolean(RED_NEW_SHOWN, false)) {
            SPUtilsApp.putBoolean(RED_NEW_SHOWN, true)
            onceToday(RED_LOGIN_DAY)
            NewRedDialog(act, maxGold(), redListener()).show()
        } else if (onceToday(RED_LOGIN_DAY)) {
            LoginRedDialog(act, maxGold(), redListener()).show()
        }
    }

    override fun showHomeReward(bean: HomeRewardBean) {
        mPresenter?.getUserInfo {}
        RewardDialog(act, bean.gold).apply {
            setEnable(HomeActivity.detailBean?.enable ?: 0)
            setCallback(object : RewardDialog.WatchAdCallback {
                override fun watchAd() = watchRewardVideo()
            })
        }.show()
    }

    override fun showRewardError(msg: String?) {}

    override fun showHomeDetail(bean: HomeDetailBean) {
        HomeActivity.detailBean = bean
        viewBinding.lottieBtn1.text = if (bean.maxGold > 0) "最高+${bean.maxGold}" else ""
    }

    override fun showHomeDetailError(msg: String?) {}

    override fun showUserInfo(info: MineInfo) {
        viewBinding.apply {
            tvUserName.text = info.userName
            tvUserId.text = info.userId
            tvTopCoin.text = info.gold.toString()
            tvTopMoney.text = info.pendingAmount ?: ""
            if (!TextUtils.isEmpty(info.avatar)) {
                Glide.with(this@HomeFragment).load(info.avatar).into(iconUser)
            }
        }
    }

    override fun showUserInfoError(msg: String?) {}

    override fun onMessage(message: EventBusMessage<*>) {
        if (message is MineInfoEvent) showUserInfo(message.message)
    }

    /** One reward-video counter shared by every screen that plays the reward video. */
    object RewardState {
        /** Reward videos closed since the last reset. */
        var count = 0

        /** Closes after which the after-video ad runs; 0 or less turns that off. Nothing sets it yet. */
        var limit = 0

        private val data = HashMap<String, Any?>()

        /** The ad cache entries kept under [key]; nothing in the app fills them, so this is null. */
        fun getData(key: String): Any? = data[key]

        fun reset() {
            count = 0
            data.clear()
        }
    }

    companion object {
        const val WITHDRAWAL_ACTIVITY = "com.game.cytk.mvc.view.activity.WithdrawalActivity"
        const val SHARE_ACTIVITY = "com.game.cytk.mvc.view.activity.ShareActivity"
        const val CUSTOMER_ACTIVITY = "com.game.cytk.mvc.view.activity.CustomerActivity"
        private const val RED_NEW_SHOWN = "home_red_new_shown"
        private const val RED_LOGIN_DAY = "home_red_login_day"
        private const val RED_RETURN_DAY = "home_red_return_day"

        @JvmStatic
        val rewardState = RewardState

        @JvmStatic
        fun newInstance() = HomeFragment()

        // The same counter under the other names its callers use.
        @get:JvmName("countValue") @set:JvmName("countValue")
        var count: Int
            get() = RewardState.count
            set(value) { RewardState.count = value }

        @get:JvmName("maxCountValue")
        val maxCount: Int get() = RewardState.limit

        fun getCount(): Int = RewardState.count

        fun setCount(count: Int): RewardState {
            RewardState.count = count
            return RewardState
        }

        fun getLimit(): Int = RewardState.limit

        fun getValue(key: String): Any? = RewardState.getData(key)

        fun getDataMap(key: String): Any? = RewardState.getData(key)

        fun reset() = RewardState.reset()
    }
}

/*
 * Runs the withdrawal screen: it shows the user's gold balance and a grid of withdrawal amounts,
 * and submits the amount the user picks. initView wires the grid and the listeners, then calls
 * refreshData, which asks the presenter for user info and for the config. The presenter answers
 * through the View callbacks. User info comes back in getUserInfo, is reposted on the event bus
 * and is drawn in onMessage/showUserInfo. The config comes back in getCfg, which sorts it and
 * fills the grid. The isSelect flags on mConfigBean.list are the shared selection state: getCfg
 * and grid taps write them, and submitWithdrawal reads them.
 */
package com.game.cytk.mvc.view.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import com.dallanor.common.bean.eventbus.EventBusMessage
import com.dallanor.common.utils.EventBusUtils
import com.dallanor.common.widegt.ToastUtils
import com.velraria.core.utils.ParamSigner
import com.game.cytk.R
import com.game.app.utils.AppQueryUtils
import com.game.app.utils.DeviceCheckUtils
import com.game.app.utils.SafeClickListener
import com.game.app.utils.IntentUtils
import com.game.app.utils.ResUtils
import com.game.cytk.adapter.WithdrawalModeGradAdapter
import com.game.cytk.api.AppDataRepository
import com.game.cytk.base.mvp.MVPActivityImpl
import com.game.cytk.databinding.ActivityWithdrawalBinding
import com.game.cytk.ebus.BackMainMessage
import com.game.cytk.ebus.MineInfoEvent
import com.game.cytk.mvc.contract.WithdrawalContract
import com.game.cytk.mvc.presenter.WithdrawalPresenter
import com.game.cytk.net.ResultConsumer
import com.game.cytk.net.bean.CustomerBean
import com.game.cytk.net.bean.MineInfo
import com.game.cytk.net.bean.WithdrawalApplyBean
import com.game.cytk.net.bean.WithdrawalCfgBean
import com.game.cytk.listener.DialogOkOrNotListener
import com.game.cytk.widegt.dialogs.WithdrawalFailedDialog
import com.game.cytk.widegt.dialogs.WithdrawalSuccessDialog
import com.hz.lib.xutil.common.DecimalUtils
import app.stat.impl.HZReport
import sj.mblog.LogCat
import java.util.Collections

class WithdrawalActivity : MVPActivityImpl<ActivityWithdrawalBinding, WithdrawalPresenter>(), WithdrawalContract.View {

    /**
     * Created in initView and used with !! by grid taps and getCfg, so initView must run before
     * either.
     */
    private var mAdapter: WithdrawalModeGradAdapter? = null
    /**
     * Latest config from getCfg. It stays null until a config arrives on a device that is not
     * forbidden.
     */
    private var mConfigBean: WithdrawalCfgBean? = null
    override fun isShowNoNetWork(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        setStatusBar(true, true, Color.parseColor("#00000000"))
        HZReport.uploadEvent("money_page_show", null)
        // A fully transparent selector hides the grid's default press and selection highlight.
        binding.gvGrade.setSelector(ColorDrawable(0))
        mAdapter = WithdrawalModeGradAdapter(this)
        binding.gvGrade.adapter = mAdapter
        initListener()
        // refreshData is the same entry point used by swipe refresh, network retry and a
        // successful withdrawal.
        refreshData()
    }

    private fun selectFirstItem(bean: WithdrawalCfgBean) {
        // With an empty list nothing is selected, and submitWithdrawal then shows the not-selected
        // toast.
        if (bean.list.size > 0) {
            bean.list[0].isSelect = true
        }
    }

    private fun submitWithdrawal() {
        // The same device check also guards getCfg.
        if (DeviceCheckUtils.getInstance().isForbidden()) {
            ToastUtils.showToast("此设备异常，不允许提现")
            return
        }
        var bean: WithdrawalCfgBean.WithdrawalListBean? = null
        if (mConfigBean != null) {
            if (mConfigBean!!.list.size == 0) {
                ToastUtils.showToast(R.string.hzwz_tips_withdrawal_not_select)
                return
            }
            bean = mConfigBean!!.list[0]
            // The loop stops at the first flagged item. For example, flags [false, true, false]
            // leave bean as list[1].
            var i = 0
            val size = mConfigBean!!.list.size
            while (i < size) {
                bean = mConfigBean!!.list[i]
                if (bean!!.isSelect) {
                    break
                }
                i++
            }
        }
        // bean can only be null here when no config has been stored yet.
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.showAmount)) {
                // The amount sent is showAmount parsed as a float, not the amount field that
                // getCfg sorts by.
                withdrawal(bean.withdrawId, bean.showAmount!!.toFloat())
            } else {
                ToastUtils.showToast("数据异常")
            }
        } else {
            ToastUtils.showToast(R.string.hzwz_tips_withdrawal_not_select)
        }
    }

    /**
     * 获取QQ群
     */
    private val TYPE_ON_LINE = 6
    private fun getCustomerBean(type: Int) {
        val param = HashMap<String, Any>()
        // The single type entry is signed by ParamSigner before the request is sent.
        param["type"] = type
        val service = AppDataRepository.getInstance().apiService
        service.getCustomerCfg(ParamSigner.getHttpParams(param))
                .subscribe(object : ResultConsumer<CustomerBean>(true) {
                    override fun onSucceed(data: CustomerBean) {
                        LogCat.d("getCustomer", "onSucceed: $data")
                        // An empty group URL shows a toast; otherwise the URL opens in the
                        // customer web page.
                        if (TextUtils.isEmpty(data.qqGroupUrl)) {
                            ToastUtils.showToast(ResUtils.string(R.string.type_on_line_text))
                        } else {
                            IntentUtils.toCustomerWebVewPager(this@WithdrawalActivity, data.qqGroupUrl)
                        }
                    }

                    override fun onFailed(code: String, msg: String?) {
                        ToastUtils.showToast("目前进群人数过多，请稍后重试!!")
                    }
                })
    }

    private fun initListener() {
        binding.iconBack.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick(v: View) {
                finish()
            }
        })
        binding.iconCustomer.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick(v: View) {
                startActivity(Intent(this@WithdrawalActivity, CustomerActivity::class.java))
            }
        })
        binding.incomeTv.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick(v: View) {
                startActivity(Intent(this@WithdrawalActivity, GameIncomeActivity::class.java))
            }
        })
        binding.onLineIv.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick(v: View) {
                getCustomerBean(TYPE_ON_LINE)
            }
        })

        // Hides both the floating button and its close icon. Nothing is saved, so they reappear on
        // the next visit.
        binding.onLineCloseIv.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick(v: View) {
                binding.onLineIv.visibility = View.GONE
                binding.onLineCloseIv.visibility = View.GONE
            }
        })
        binding.gvGrade.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Sets isSelect true only at the tapped position. For example, tapping position 2
                // of four items gives [false, false, true, false], so one item is selected. The
                // config must already be loaded.
                for (i in 0 until mConfigBean!!.list.size) {
                    mConfigBean!!.list[i].isSelect = i == position
                }
                // The adapter is refilled so the new flags are redrawn.
                mAdapter!!.replaceAll(mConfigBean!!.list)
            }
        }
        binding.btnWithdrawal.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick(v: View) {
                HZReport.uploadEvent("money_icon_num", null)
                submitWithdrawal()
            }
        })
        // The spinner is stopped by showUserInfo or getUserInfoFail; the config callbacks never
        // stop it.
        binding.srlWithdrawal.setOnRefreshListener {
            refreshData()
        }
    }

    private fun refreshData() {
        // Both requests are issued together, and their callbacks may arrive in either order.
        if (mPresenter != null) {
            mPresenter!!.getUserInfo()
            mPresenter!!.getCfg()
        }
    }

    override fun registerEventBus(): Boolean {
        return true
    }

    override fun <T : EventBusMessage<*>> onMessage(t: T) {
        super.onMessage(t)
        // Only MineInfoEvent is drawn here; every message is still passed to super first.
        if (t is MineInfoEvent) {
            showUserInfo(t.message as MineInfo)
        }
    }

    override fun onRefreshNetwork() {
        super.onRefreshNetwork()
        refreshData()
    }

    override fun getUserInfoFail(msg: String) {
        binding.srlWithdrawal.setRefreshing(false)
        ToastUtils.showToast(msg)
    }

    override fun getUserInfo(mineInfo: MineInfo) {
        // Nothing is drawn here directly. The event returns through onMessage because
        // registerEventBus is true, and any other subscriber receives it as well.
        EventBusUtils.post(MineInfoEvent(mineInfo))
    }

    private fun showUserInfo(info: MineInfo) {
        binding.srlWithdrawal.setRefreshing(false)
        binding.ctvWxNickname.text = info.userName
        binding.tvTopGold.setPrefixText("" + info.gold)
        // The unit text is hidden only when the manifest meta-data CHANNEL_VALUE equals
        // "default_2".
        if ("default_2" == AppQueryUtils.getMetaDataString(this, "CHANNEL_VALUE")) {
            binding.tvTopGold.setContentText("")
        } else {
            binding.tvTopGold.setContentText(getString(R.string.unit_text))
        }
        // The gold is divided by 10000 and cut to two decimals. For example, gold 12345 gives
        // 1.2345, shown as "≈1.23元".
        binding.tvTopGold.setSuffixText("≈" + DecimalUtils.truncateString((info.gold.toFloat() / 10000).toString(), 2).toString() + "元")
        // 处理已有待审核金额
        if ((info.pendingAmount?.toFloatOrNull() ?: 0f) > 0) {
            binding.btnCheckPending.visibility = View.VISIBLE
            binding.btnCheckPending.text = info.pendingAmount.toString() + "元审核中"
        } else {
            binding.btnCheckPending.visibility = View.GONE
        }
    }

    override fun getApplyFail(msg: String) {
        ToastUtils.showToast(msg)
    }

    override fun getApplySuccess(bean: WithdrawalApplyBean) {
        val icon: Int
        val content: String
        // Only the value 1 picks the review-pending icon and text; any other value picks the
        // paid-out variant.
        if (bean.isNeedCheck == 1) {
            icon = R.mipmap.dialog_title_sqtxcg
            content = "申请提现成功，客服审核通过后，\n提现金额将通过微信发放，请注意查收！"
        } else {
            icon = R.mipmap.dialog_title_txcg
            content = "提现金额通过微信发放，请注意查收！\n工作日24小时内到帐，非工作日可能顺延。"
        }
        val dialog = WithdrawalSuccessDialog(this@WithdrawalActivity, icon, content, "" + bean.showAmount, object : DialogOkOrNotListener {
            override fun onOk() {
                // Confirming closes this screen and posts BackMainMessage(1); cancelling does
                // nothing.
                finish()
                EventBusUtils.post(BackMainMessage(1))
            }

            override fun onCancel() {}
        })
        dialog.show()
        // Reloads the balance and the config. getCfg then selects the first grid item again.
        refreshData()
    }

    private fun withdrawal(withdrawId: Int, amount: Float) {
        LogCat.i("提现金额:" + amount + "===" + withdrawId)
        if (mPresenter != null) {
            mPresenter!!.withdraw(withdrawId, amount)
        }
    }

    override fun getCfgFail(msg: String) {
        // A config failure leaves the user only the choice of closing the screen.
        val simpleCommonDialog = WithdrawalFailedDialog(this, msg, object : DialogOkOrNotListener {
            override fun onOk() {
                finish()
                EventBusUtils.post(BackMainMessage(1))
            }

            override fun onCancel() {}
        })
        simpleCommonDialog.show()
    }

    override fun getCfg(configBean: WithdrawalCfgBean) {
        // On a forbidden device the config is neither stored nor shown, so the grid keeps its
        // previous contents.
        if (DeviceCheckUtils.getInstance().isForbidden()) {
            ToastUtils.showToast("此设备异常，不允许提现")
            return
        }
        mConfigBean = configBean
        if (TextUtils.isEmpty(configBean.rule)) {
            binding.ctvWarmHit.visibility = View.GONE
        } else {
            binding.ctvWarmHit.visibility = View.VISIBLE
        }
        // Sorts ascending by amount, using the sign of the difference. For example, amounts 5,
        // 0.3, 1 become 0.3, 1, 5.
        Collections.sort(configBean.list) { o1, o2 ->
            val f = o1!!.amount
            val f1 = o2!!.amount
            if ((f - f1).toDouble() > 0) {
                1
            } else if ((f - f1).toDouble() < 0) {
                -1
            } else 0
        }
        // After sorting, the smallest amount is preselected before the adapter is filled.
        selectFirstItem(configBean)
        mAdapter!!.replaceAll(configBean.list)
    }
}

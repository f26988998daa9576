/*
 * Shows the user's invite reward balance and a grid of withdrawal options, and submits a
 * withdrawal for the chosen option. initView fetches account data (getUserData) and options
 * (getCashData) through the presenter and then wires the listeners. Swipe-to-refresh and each
 * answered withdrawal call both loaders again. getCashData copies server entries into cashBeans
 * and rebuilds the grid, whose click handler marks the tapped entry selected and clears the rest;
 * withdrawal() reads that selection back. A static reference to the live instance lets other code
 * close it, and several exits finish with RESULT_OK so the caller can react.
 */
package com.game.cytk.mvc.view.activity

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dallanor.common.utils.EventBusUtils
import com.dallanor.common.widegt.ToastUtils
import com.velraria.core.utils.ParamSigner
import com.game.cytk.R
import com.game.app.utils.DeviceCheckUtils
import com.game.app.utils.IntentUtils
import com.game.app.utils.QuickManager
import com.game.app.utils.ResUtils
import com.game.app.utils.SafeClickListener
import com.game.cytk.adapter.ShareCashAdapter
import com.game.cytk.api.AppDataRepository
import com.game.cytk.base.mvp.MVPActivityImpl
import com.game.cytk.databinding.ActivityShareCashBinding
import com.game.cytk.ebus.BackMainMessage
import com.game.cytk.mvc.presenter.InviteCashPresenter
import com.game.cytk.net.ResultConsumer
import com.game.cytk.net.bean.CustomerBean
import com.game.cytk.net.bean.InviteTotalBean
import com.game.cytk.net.bean.ShareCashBean
import com.game.cytk.net.bean.ShareCashTotalBean
import com.game.cytk.net.bean.WithdrawalApplyBean
import com.game.cytk.listener.DialogOkOrNotListener
import com.game.cytk.widegt.dialogs.WithdrawalFailedDialog
import com.game.cytk.widegt.dialogs.WithdrawalSuccessDialog
import sj.mblog.Logger

class GameShareCashActivity : MVPActivityImpl<ActivityShareCashBinding, InviteCashPresenter>() {
    /**
     * Grid index of the chosen option, kept across reloads; initCashAdapter falls back to 0 when
     * it is out of range, e.g. index 4 with a new list of 3 entries becomes 0.
     */
    private var currentSelect: Int = 0
    /**
     * Last options response; withdrawal() refuses while it is null or its list is empty.
     */
    private var totalBean: ShareCashTotalBean? = null
    /**
     * Copies built by getCashData, replaced by a new list on each load that has entries, so every
     * new adapter gets a fresh list.
     */
    private var cashBeans: MutableList<ShareCashBean> = ArrayList()
    /**
     * Sent as the "type" value of the customer config request from the online button.
     */
    private val TYPE_ON_LINE = 6
    override fun initView() {
        super.initView()
        activity = this
        // The colour is fully transparent ARGB, so content shows behind the status bar.
        setStatusBarStyle(true, false, Color.parseColor("#00000000"))
        getUserData()
        getCashData()
        initListener()
    }

    companion object {
        /**
         * Set in initView and cleared in onDestroy only while it still points at the instance
         * being destroyed.
         */
        private var activity: GameShareCashActivity? = null
        fun finishActivity() {
            // Does nothing if no live instance has run initView, since the reference is only set there.
            activity?.finish()
        }
    }

    /**
     * Stops on a forbidden device or with no loaded options, otherwise submits the selected
     * entry's withdrawId and its showAmount parsed as Float, e.g. "0.3" becomes 0.3f.
     */
    private fun withdrawal() {
        if (DeviceCheckUtils.getInstance().isForbidden()) {
            ToastUtils.showToast("此设备异常，不允许提现")
            return
        }
        if (totalBean == null || totalBean!!.list.size == 0) {
            ToastUtils.showToast(R.string.hzwz_tips_withdrawal_not_select)
            return
        }
        // Starts from the first entry; the loop leaves bean on the first entry whose isSelect is
        // true.
        var bean: ShareCashBean = cashBeans[0]
        for (i in 0 until cashBeans.size) {
            bean = cashBeans[i]
            if (bean.isSelect) {
                break
            }
        }
        // An empty showAmount shows a toast instead of sending a request.
        if (!TextUtils.isEmpty(bean.showAmount)) {
            withdrawal(bean.withdrawId, bean.showAmount.toFloat())
        } else {
            ToastUtils.showToast("数据异常")
        }
    }

    private fun getUserData() {
        if (null == mPresenter) return
        // Both callbacks stop the refresh spinner, since a swipe refresh starts this together with
        // getCashData and either may answer first.
        mPresenter!!.getInviteBean({ bean: InviteTotalBean? ->
            if (binding!!.swipeRefresh.isRefreshing) {
                binding!!.swipeRefresh.isRefreshing = false
            }
            if (bean != null) {
                binding!!.tvMoney.text = "¥" + bean.availableAmount
                binding!!.tvWxName.text =
                    "提现账户：" + bean.nickname + "（" + bean.userId + "）"
                // A pending amount of 0 hides the line; otherwise e.g. 12.5 is shown as "12.5"
                // followed by the under-review suffix.
                if (bean.pendingAmount == 0.0f) {
                    binding!!.tvCashing.visibility = View.GONE
                } else {
                    binding!!.tvCashing.visibility = View.VISIBLE
                    binding!!.tvCashing.text =
                        bean.pendingAmount.toString() + "元审核中"
                }
                // Stores the maximum reward as a string through QuickManager.
                QuickManager.saveMaxReward(bean.getMaxReward().toString())
            }
        }, {
            if (binding!!.swipeRefresh.isRefreshing) {
                binding!!.swipeRefresh.isRefreshing = false
            }
        })
    }

    /**
     * Requests the customer config for the given type with the map passed through
     * ParamSigner.getHttpParams, then opens the returned group URL in a web page.
     */
    private fun getCustomerBean(type: Int) {
        val paramsMap: MutableMap<String, Any> = HashMap()
        paramsMap["type"] = type
        val apiService = AppDataRepository.getInstance().apiService
        apiService.getCustomerCfg(ParamSigner.getHttpParams(paramsMap)).subscribe(object : ResultConsumer<CustomerBean>(true) {
            // Any failure code shows the same busy toast.
            override fun onFailed(code: String, msg: String?) {
                ToastUtils.showToast("目前进群人数过多，请稍后重试!!")
            }

            override fun onSucceed(data: CustomerBean) {
                Logger.d("getCustomer", "onSucceed: $data")
                // An empty or null group URL shows the online text toast instead of opening a
                // page.
                if (TextUtils.isEmpty(data.qqGroupUrl)) {
                    ToastUtils.showToast(ResUtils.string(R.string.type_on_line_text))
                } else
                    IntentUtils.toCustomerWebVewPager(
                        this@GameShareCashActivity,
                        data.qqGroupUrl!!
                    )
            }
        })
    }

    private fun getCashData() {
        if (null == mPresenter) return
        val paramsMap = HashMap<String, Int>()
        // wtk is sent as 1 here and in the withdrawal request.
        paramsMap["wtk"] = 1
        mPresenter!!.getInviteCash(paramsMap, { bean: ShareCashTotalBean? ->
            if (binding!!.swipeRefresh.isRefreshing) {
                binding!!.swipeRefresh.isRefreshing = false
            }
            if (bean != null) {
                totalBean = bean
                // The Kotlin literal "\\n" is a backslash followed by n, so escaped line breaks in
                // the rule text become real ones.
                binding!!.tvTips.text = bean.rule.replace("\\n", "\n")
                // An empty list leaves the old cashBeans and grid in place, but totalBean already
                // holds the empty response, so withdrawal() refuses.
                if (bean.list.size > 0) {
                    cashBeans = ArrayList()
                    // Each server entry is copied field by field into a new ShareCashBean;
                    // isSelect is set later by initCashAdapter.
                    for (i in 0 until bean.list.size) {
                        val cashBean = ShareCashBean()
                        cashBean.amount = bean.list[i]!!.amount
                        cashBean.desc = bean.list[i]!!.desc
                        cashBean.isAssign = bean.list[i]!!.isAssign
                        cashBean.isNeedCheck = bean.list[i]!!.isNeedCheck
                        cashBean.name = bean.list[i]!!.name
                        cashBean.remark = bean.list[i]!!.remark
                        cashBean.showAmount = bean.list[i]!!.showAmount
                        cashBean.withdrawId = bean.list[i]!!.withdrawId
                        cashBeans.add(
                            cashBean
                        )
                    }
                    initCashAdapter()
                }
            }
        }, {
            if (binding!!.swipeRefresh.isRefreshing) {
                binding!!.swipeRefresh.isRefreshing = false
            }
        })
    }

    /**
     * Sends the apply request and shows a success or failure dialog; both paths reload balance and
     * options while the dialog is open.
     */
    private fun withdrawal(withdrawId: Long, amount: Float) {
        Logger.i("提现金额:$amount===$withdrawId")
        if (null == mPresenter) return
        val paramMap = HashMap<String, Any>()
        paramMap["withdrawId"] = withdrawId
        paramMap["amount"] = amount
        paramMap["wtk"] = 1
        mPresenter!!.apply(
            paramMap,
            { bean: WithdrawalApplyBean? ->
                if (bean != null) {
                    var icon = 0
                    val desc: String
                    // isNeedCheck equal to 1 picks the under-review icon and text, any other value
                    // picks the direct payout ones.
                    if (bean.isNeedCheck == 1) {
                        icon = R.mipmap.dialog_title_sqtxcg
                        desc =
                            "申请提现成功，客服审核通过后，\n提现金额将通过微信发放，请注意查收！"
                    } else {
                        icon = R.mipmap.dialog_title_txcg
                        desc =
                            "提现金额通过微信发放，请注意查收！\n工作日24小时内到帐，非工作日可能顺延。"
                    }
                    WithdrawalSuccessDialog(
                        this@GameShareCashActivity, icon, desc,
                        "" + bean.showAmount,
                        object : DialogOkOrNotListener {
                            override fun onOk() {
                                // Confirming posts BackMainMessage(1), returns RESULT_OK and
                                // closes this screen; cancelling only dismisses the dialog.
                                EventBusUtils.post(BackMainMessage(1))
                                setResult(RESULT_OK)
                                finish()
                            }

                            override fun onCancel() {
                            }
                        }
                    ).show()
                    // Runs only when the success bean is non-null; a null bean leaves the screen
                    // unchanged.
                    getUserData()
                    getCashData()
                }
            }) { msg: String? ->
            WithdrawalFailedDialog(
                this@GameShareCashActivity, msg ?: "",
                object : DialogOkOrNotListener {
                    override fun onOk() {
                        EventBusUtils.post(BackMainMessage(1))
                        setResult(RESULT_OK)
                        finish()
                    }

                    override fun onCancel() {
                    }
                }
            ).show()
            // The failure dialog shows msg, or empty text when msg is null, and its OK button acts
            // like the success one; the loaders run in the reverse order here.
            getCashData()
            getUserData()
        }
    }

    private fun initListener() {
        binding!!.iconBack.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick(v: View) {
                onBackPressed()
            }
        })
        binding!!.iconDetail.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick(v: View) {
                val intent =
                    Intent(this@GameShareCashActivity, ShareCashRecordActivity::class.java)
                // Request code 1002 is matched in onActivityResult.
                startActivityForResult(intent, 1002)
            }
        })
        binding!!.btnCash.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick(v: View) {
                withdrawal()
            }
        })
        binding!!.swipeRefresh.setColorSchemeResources(R.color.black)
        // Reloads both sources; each callback clears the spinner.
        binding!!.swipeRefresh.setOnRefreshListener {
            getUserData()
            getCashData()
        }
        binding!!.onLineIv.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick(v: View) {
                getCustomerBean(TYPE_ON_LINE)
            }
        })
        // Hides the online button and its close icon for the rest of this instance's life.
        binding!!.onLineCloseIv.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick(v: View) {
                binding!!.onLineIv.setVisibility(View.GONE)
                binding!!.onLineCloseIv.setVisibility(View.GONE)
            }
        })
    }

    /**
     * Builds a 3-column grid and a new adapter over cashBeans each time options load.
     */
    private fun initCashAdapter() {
        val layoutManager = GridLayoutManager(this, 3)
        binding!!.rvListCash.setLayoutManager(layoutManager)
        // Restores the previous selection when its index still exists, otherwise selects the first
        // entry; with no entries nothing is selected.
        if (cashBeans.size > 0 && cashBeans.size > currentSelect) {
            cashBeans[currentSelect].isSelect = true
        } else if (cashBeans.size > 0) {
            currentSelect = 0
            cashBeans[currentSelect].isSelect = true
        }
        val adapter = ShareCashAdapter(cashBeans)
        binding!!.rvListCash.setAdapter(adapter)
        // A tap records the position, sets isSelect only on that entry and redraws the whole list.
        adapter.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            currentSelect = position
            if (cashBeans.size > 0) {
                for (i in 0 until cashBeans.size) {
                    if (i == position) {
                        cashBeans[i].isSelect = true
                    } else {
                        cashBeans[i].isSelect = false
                    }
                }
            }
            adapter.notifyDataSetChanged()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the record screen returns RESULT_OK, this screen passes RESULT_OK on and closes
        // too.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Comparing identity keeps a newer instance's reference when an older one is destroyed
        // later.
        if (activity === this) {
            activity = null
        }
        super.onDestroy()
    }
}

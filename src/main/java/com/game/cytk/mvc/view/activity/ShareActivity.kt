/*
 * Shows the invite-reward screen and fills it with data loaded through the presenter. initView
 * sets up the snapping list, the click and refresh listeners and hides both reward panels, and
 * each onResume schedules refreshData. refreshData passes the loaded bean to bindData, which
 * stores it in totalBean, then shows one panel chosen by inviteMode: mode 1 pages conditionList
 * through initAdapter, and mode 2 formats styled rules text through initRules. A static reference
 * to the live instance lets finishActivity close the screen from elsewhere.
 */
package com.game.cytk.mvc.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

import com.dallanor.common.utils.MainThreadUtils
import com.game.cytk.R
import com.game.cytk.adapter.InviteRewardAdapter
import com.game.cytk.base.mvp.MVPActivityImpl
import com.game.cytk.databinding.ActivityShareBinding
import com.game.cytk.mvc.presenter.SharedPresenter
import com.game.cytk.net.bean.InviteTotalBean
import com.game.app.utils.AnimationUtils
import com.game.app.utils.SafeClickListener
import com.game.app.utils.QuickManager
import com.game.cytk.widegt.dialogs.InviteDialog
import com.game.cytk.widegt.pager.PagerConfig
import com.game.cytk.widegt.pager.PagerGridLayoutManager
import com.game.cytk.widegt.pager.PagerGridSnapHelper

/**
 * 邀请有奖
 */
class ShareActivity : MVPActivityImpl<ActivityShareBinding, SharedPresenter>() {
    companion object {
        /**
         * Set in initView and cleared in onDestroy only while it still points at the dying
         * activity, so destroying an older screen never clears the reference held by a newer one.
         */
        private var instance: ShareActivity? = null
         /**
          * Does nothing if no live instance has run initView, since the reference is only set
          * there.
          */
         fun finishActivity() {
            instance?.finish()
        }
    }
    /**
     * Assigned only by bindData; initAdapter reads it with !!, so it must run after bindData, as
     * refreshData orders it.
     */
    private var totalBean: InviteTotalBean? = null
    /**
     * onResume posts this Runnable and onPause cancels it, so a screen left within 500 ms does not refresh.
     */
    private val dataRunnable = Runnable { refreshData() }
    /**
     * Builds the rules text from divideRate as a percentage and maxReward, then makes two ranges
     * large, bold and red: the text after "可获得" up to "的奖励", and the text after "可贡献" up to "元奖励".
     */
    private fun initRules(bean: InviteTotalBean) {
        val strData: String =getString(R.string.share_reward_rules)
        val rulesStr = String.format(strData, "${bean.divideRate}%", "${bean.maxReward}")
        val spannableString = SpannableString(rulesStr)
        // The +3 skips the three-character marker itself. For example, in "每位可获得10%的奖励" the marker
        // starts at 2, so the span starts at 5, ends before "的奖励" at 8, and covers "10%".
        val dataStart = rulesStr.indexOf("可获得")+3
        val dataEnd = rulesStr.indexOf("的奖励")
        val contributeStart = rulesStr.indexOf("可贡献")+3
        val contributeEnd = rulesStr.indexOf("元奖励")
        spannableString.setSpan(AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.dp_20), false), dataStart, dataEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.dp_20), false), contributeStart, contributeEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), dataStart, dataEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), contributeStart, contributeEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.RED), dataStart, dataEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.RED), contributeStart, contributeEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.shareRulesContentTv.text = spannableString
        binding.shareRulesContentTv.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun initListener() {

        binding.iconBack.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick(v: View) {
                onBackPressed()
            }
        })
        binding.btnShare.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick(v: View) {
                val inviteDialog = InviteDialog(this@ShareActivity, mPresenter, true)
                inviteDialog.show()
            }

        })
        binding.btnShareDetail.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick(v: View) {
                startActivity(Intent(this@ShareActivity, MyInviteActivity::class.java))
            }

        })
        binding.btnShareCash.setOnClickListener(object :SafeClickListener(){
            override fun onSingleClick(v: View) {
                // Request code 1001 is matched in onActivityResult, where an OK result also closes
                // this screen.
                startActivityForResult(Intent(this@ShareActivity, GameShareCashActivity::class.java),1001)
            }

        })
        binding.swipeRefresh.setColorSchemeResources(R.color.black)
        // Pull-to-refresh reuses refreshData, whose success and failure callbacks both stop the
        // spinner.
        binding.swipeRefresh.setOnRefreshListener {
            refreshData()
        }
    }

    private fun bindData(bean: InviteTotalBean) {
        totalBean = bean
        // Concatenating with "" turns each value into its text form.
        binding.tvMoney.setContentText("" + bean.maxReward)
        binding.tvPerson.text = "" + bean.apprenticeNum
        binding.tvEarnMoney.text = "" + bean.totalAmount
        binding.tvCashMoney.text = "" + bean.availableAmount
        binding.tvTips.text=bean.content
        // Also persists maxReward through QuickManager, as text.
        QuickManager.saveMaxReward(bean.maxReward.toString())
    }

    private fun refreshData() {
        // loadData takes a success callback and a failure callback. A null bean on success only
        // stops the spinner. An inviteMode other than 1 or 2 leaves both panels as they are, which
        // is hidden after initView.
        mPresenter?.loadData({
            if (binding.swipeRefresh.isRefreshing) {
                binding.swipeRefresh.isRefreshing = false
            }
            it?.let {
                bindData(it)
                // Each mode shows its own panel and hides the other, so a refresh that changes the
                // mode swaps them.
                if (it.inviteMode == 1) {//模式一
                    binding.clReward.visibility = View.VISIBLE
                    binding.clShareRules.visibility = View.GONE
                    initAdapter()

                } else if (it.inviteMode == 2) {//模式二
                    binding.clShareRules.visibility = View.VISIBLE
                    binding.clReward.visibility = View.GONE
                    initRules(it)
                }
            }
        }, {
            if (binding.swipeRefresh.isRefreshing) {
                binding.swipeRefresh.isRefreshing = false
            }
        })
    }

    private fun initAdapter() {
        // The page count below assumes five items per page.
        val layoutManager = PagerGridLayoutManager(5, 1, 1)
        layoutManager.setOnPageChangeListener(object :PagerGridLayoutManager.OnPageChangeListener{
            override fun onPageSelected(page: Int) {
                binding.pageIndicator.setPageChecked(page)
            }

            override fun onPageUnselected(page: Int) {
            }

        })
        binding.rvList.layoutManager = layoutManager
        PagerConfig.setLogEnabled(false)
        // Counts list items, not pages.
        val totalPages = totalBean!!.conditionList.size
        // The indicator is set up only when the items exceed one page. Pages are rounded up: 12
        // items give 12/5 + 1 = 3 pages, and 10 items give exactly 2.
        if (totalPages>5){
            binding.pageIndicator.setPages(0,if (totalPages%5 == 0) totalPages/5 else (totalPages/5 +1))
        }
        // A new adapter is built on each refresh in mode 1, replacing the previous one.
        val adapter = InviteRewardAdapter(totalBean!!.conditionList)
        binding.rvList.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    override fun initView() {
        super.initView()
        // Publishes this instance for finishActivity.
        instance = this
        // "#00000000" has zero alpha, so the status bar is fully transparent.
        setStatusBar(isFullScreen = true, isDart = false, Color.parseColor("#00000000"))
        val snapHelper =  PagerGridSnapHelper()
        // The snap helper is attached once here, while the layout manager is replaced on each
        // mode-1 refresh.
        snapHelper.attachToRecyclerView(binding.rvList)
        initListener()
        // Pulses the share button between normal size and 5% larger.
        AnimationUtils.startScaleAnimationRepeat(binding.btnShare, floatArrayOf(1.0f, 1.05f, 1.0f), null).start()
        binding.clShareRules.visibility = View.GONE
        // Both panels stay hidden until the first successful load picks one by mode.
        binding.clReward.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode==1001 && resultCode==Activity.RESULT_OK){
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

    }

    override fun onDestroy() {
        if (instance === this) {
            instance = null
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        MainThreadUtils.cancelOnMainThread(dataRunnable)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes 500 ms after every resume, including each return from MyInviteActivity or the
        // share dialog.
        MainThreadUtils.runOnMainThreadDelayed(dataRunnable, 500)
    }


}

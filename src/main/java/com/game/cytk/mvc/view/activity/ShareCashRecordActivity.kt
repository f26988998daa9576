/*
 * Shows a paged list of cash withdrawal records, ten per page, with pull-to-refresh and load-more.
 * initView runs initAdapter, which binds a CashListAdapter over the shared `list` and asks the
 * presenter for page 1. It then runs initListener, which wires the back icon and refresh and
 * attaches the load-more and row-click handlers. Every successful response copies each entry's
 * fields into a new CashListBean with isAd false and appends it to `list`, the list the adapter
 * draws. currentPage records the last page requested and is rolled back when a load-more returns
 * nothing or fails.
 */
package com.game.cytk.mvc.view.activity

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.common.utils.EventBusUtils
import com.game.app.utils.SafeClickListener
import com.game.cytk.R
import com.game.cytk.adapter.CashListAdapter
import com.game.cytk.base.mvp.MVPActivityImpl
import com.game.cytk.databinding.ActivityShareCashRecordBinding
import com.game.cytk.ebus.BackMainMessage
import com.game.cytk.mvc.presenter.InviteCashPresenter
import com.game.cytk.net.bean.CashListBean
import com.game.cytk.net.bean.CashListTotalBean
import com.game.cytk.listener.DialogOkOrNotListener
import com.game.cytk.widegt.dialogs.WithdrawalFailedDialog

/**
 * 提现记录
 */
class ShareCashRecordActivity : MVPActivityImpl<ActivityShareCashRecordBinding, InviteCashPresenter>() {

    /**
     * Mutated in place and shared with every adapter instance, so notifyDataSetChanged alone is
     * enough to show new rows.
     */
    private val list: MutableList<CashListBean> = ArrayList()
    /**
     * One-based page counter: refresh resets it to 1 and load-more raises it before sending the
     * request.
     */
    private var currentPage = 1
    /**
     * Assigned in initAdapter before any of the `!!` dereferences below run, and replaced with a
     * fresh instance on each non-empty refresh.
     */
    private var adapter: CashListAdapter? = null

    override fun initView() {
        super.initView()
        setStatusBar(true, true, Color.parseColor("#00000000"))
        // initAdapter must come first because initListener calls setLoadMore, which dereferences
        // adapter with `!!`.
        initAdapter()
        initListener()
    }

    private fun initListener() {
        binding.iconBack.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick(v: View) {
                onBackPressed()
            }
        })
        // The old rows stay on screen until the response arrives, because the list is cleared only
        // inside the success callback.
        binding.swipeRefresh.setOnRefreshListener {
            currentPage = 1
            if (mPresenter != null) {
                val params: MutableMap<String, Any> = HashMap()
                // The page size of 10 is also the threshold the `< 10` checks use to decide that
                // the last page has been reached.
                params["pageSize"] = 10
                params["pageNum"] = currentPage
                params["wtk"] = 1

                // The first lambda handles a successful response, which may be null, and the
                // second handles a failed request.
                mPresenter!!.getCashList(params, { it: CashListTotalBean? ->
                    if (binding.swipeRefresh.isRefreshing) binding.swipeRefresh.isRefreshing = false
                    list.clear()
                    if (it != null && it.list.size > 0) {
                        for (i in it.list.indices) {
                            val bean = CashListBean()
                            bean.amount = it.list[i].amount
                            bean.createTime = it.list[i].createTime
                            bean.desc = it.list[i].desc
                            bean.showAmount = it.list[i].showAmount
                            bean.status = it.list[i].status
                            bean.withdrawType = it.list[i].withdrawType
                            bean.title = it.list[i].title
                            bean.isAd = false
                            list.add(bean)
                        }

                        binding.rvList.visibility = View.VISIBLE
                        binding.iconNone.visibility = View.GONE
                        binding.tvNone.visibility = View.GONE

                        // A new adapter has no listeners, so setLoadMore is called again just
                        // after to re-register load-more and the row-click handler on it.
                        adapter = CashListAdapter(this, list)
                        binding.rvList.adapter = adapter
                        adapter!!.notifyDataSetChanged()

                        setLoadMore()
                        // For example, a refresh that returns 7 records leaves the list at 7, so
                        // load-more is ended at once.
                        if (list.size < 10) {
                            adapter!!.loadMoreModule.loadMoreEnd()
                        }
                    } else {
                        binding.rvList.visibility = View.GONE
                        binding.iconNone.visibility = View.VISIBLE
                        binding.tvNone.visibility = View.VISIBLE
                        // This uses the adapter already bound, since a new one is only created
                        // when records came back.
                        adapter!!.loadMoreModule.loadMoreEnd()
                    }
                }, {
                    if (binding.swipeRefresh.isRefreshing) binding.swipeRefresh.isRefreshing = false
                    binding.rvList.visibility = View.GONE
                    binding.iconNone.visibility = View.VISIBLE
                    binding.tvNone.visibility = View.VISIBLE
                })
            }
        }

        // Registers load-more and row clicks on the adapter created in initAdapter.
        setLoadMore()
    }

    private fun initAdapter() {

        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this)
        binding.rvList.layoutManager = layoutManager

        // Sets the colour of the pull-to-refresh spinner.
        binding.swipeRefresh.setColorSchemeResources(R.color.black)

        adapter = CashListAdapter(this, list)
        binding.rvList.adapter = adapter

        if (mPresenter != null) {
            val params: MutableMap<String, Any> = HashMap()
            params["pageSize"] = 10
            params["pageNum"] = currentPage
            params["wtk"] = 1

            // Unlike refresh, the first load appends without clearing, relying on `list` being
            // empty when the activity starts.
            mPresenter?.getCashList(params, { it: CashListTotalBean? ->
                if (it != null && it.list.size > 0) {
                    for (i in it.list.indices) {
                        val bean = CashListBean()
                        bean.amount = it.list[i].amount
                        bean.createTime = it.list[i].createTime
                        bean.desc = it.list[i].desc
                        bean.showAmount = it.list[i].showAmount
                        bean.status = it.list[i].status
                        bean.withdrawType = it.list[i].withdrawType
                        bean.title = it.list[i].title
                        bean.isAd = false
                        list.add(bean)
                    }

                    binding.rvList.visibility = View.VISIBLE
                    binding.iconNone.visibility = View.GONE
                    binding.tvNone.visibility = View.GONE

                    adapter!!.notifyDataSetChanged()

                    // A first page with fewer than ten records means no further page exists.
                    if (list.size < 10) {
                        adapter!!.loadMoreModule.loadMoreEnd()
                    }

                } else {
                    binding.rvList.visibility = View.GONE
                    binding.iconNone.visibility = View.VISIBLE
                    binding.tvNone.visibility = View.VISIBLE
                    adapter!!.loadMoreModule.loadMoreEnd()
                }
            }, {

                binding.rvList.visibility = View.GONE
                binding.iconNone.visibility = View.VISIBLE
                binding.tvNone.visibility = View.VISIBLE
            })
        }
    }

    private fun setLoadMore() {
        adapter!!.loadMoreModule.isEnableLoadMore = false
        adapter!!.loadMoreModule.setOnLoadMoreListener {

            if (mPresenter != null) {
                // For example, after page 1 this requests page 2, and if that comes back empty or
                // fails, the counter drops back to 1 so the next attempt asks for page 2 again.
                currentPage += 1
                val params: MutableMap<String, Any> = HashMap()
                params["pageSize"] = 10
                params["pageNum"] = currentPage
                params["wtk"] = 1

                mPresenter!!.getCashList(params, { it: CashListTotalBean? ->
                    if (binding.swipeRefresh.isRefreshing) binding.swipeRefresh.isRefreshing = false
                    if (it != null && it.list.size > 0) {
                        for (i in it.list.indices) {
                            val bean = CashListBean()
                            bean.amount = it.list[i].amount
                            bean.createTime = it.list[i].createTime
                            bean.desc = it.list[i].desc
                            bean.showAmount = it.list[i].showAmount
                            bean.status = it.list[i].status
                            bean.withdrawType = it.list[i].withdrawType
                            bean.title = it.list[i].title
                            bean.isAd = false
                            list.add(bean)
                        }

                        binding.rvList.visibility = View.VISIBLE
                        binding.iconNone.visibility = View.GONE
                        binding.tvNone.visibility = View.GONE

                        adapter!!.notifyDataSetChanged()
                        // This tests the size of the batch, not the whole list: with 10 records
                        // held and 4 received, the batch of 4 ends loading.
                        if (it.list.size < 10) {
                            adapter!!.loadMoreModule.loadMoreEnd()
                        } else {
                            // A full batch of ten marks this load as done and leaves further pages
                            // possible.
                            adapter!!.loadMoreModule.loadMoreComplete()
                        }
                    } else {
                        // An empty page undoes the increment so currentPage still names the last
                        // page that held data.
                        currentPage--
                        adapter!!.loadMoreModule.loadMoreEnd()
                    }
                }, {
                    if (binding.swipeRefresh.isRefreshing) binding.swipeRefresh.isRefreshing = false
                    // The increment is undone and the load-more footer shows a failed state.
                    currentPage--
                    adapter!!.loadMoreModule.loadMoreFail()
                })
            }
        }

        // Click events from R.id.icon_problem inside a row go to the child-click listener below.
        adapter!!.addChildClickViewIds(R.id.icon_problem)
        adapter!!.setOnItemChildClickListener { adapter, view, position ->
            if (list.size > 0){

                // The tapped record's desc becomes the text shown in the dialog.
                val desc: String = list[position].desc

               // Confirming posts BackMainMessage(1) on the event bus, returns RESULT_OK to the
               // caller and closes this screen; cancelling runs no code here.
               WithdrawalFailedDialog(this,desc,object : DialogOkOrNotListener {
                    override fun onOk() {

                        EventBusUtils.post(BackMainMessage(1))
                        setResult(Activity.RESULT_OK)
                        finish()

                    }
                    override fun onCancel() {

                    }
                }).show()

            }
        }


    }

    /**
     * Only calls the default back behaviour; the back icon also routes through here.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }
}

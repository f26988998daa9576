/*
 * Shows a paged list of cash records, fetched ten at a time from CashListPresenter, with ad
 * placeholder rows mixed in at a configured interval. Every fetched record is kept in noAdList,
 * and the rows actually shown are built into list, which the adapter reads directly. initData
 * creates the adapter, wires pull-to-refresh and load-more, then requests page 1. Refresh rebuilds
 * both lists from page 1, while load-more appends a page and notifies only the inserted range.
 * Tapping an item's problem icon opens a dialog that can send the user back to the main screen.
 */
package com.game.cytk.mvc.view.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dallanor.common.utils.EventBusUtils
import com.game.cytk.R
import com.game.cytk.adapter.CashListAdapter
import com.game.cytk.appaction.AppConfigHolder
import com.game.cytk.base.mvp.MVPFragmentImp
import com.game.cytk.databinding.FragmentCashBinding
import com.game.cytk.ebus.BackMainMessage
import com.game.cytk.mvc.presenter.CashListPresenter
import com.game.cytk.net.bean.CashListBean
import com.game.cytk.listener.DialogOkOrNotListener
import com.game.cytk.widegt.dialogs.WithdrawalFailedDialog

class GameCashFragment: MVPFragmentImp<FragmentCashBinding, CashListPresenter>() {

    companion object {
        fun newInstance(): GameCashFragment {
            return GameCashFragment()
        }
    }

    private var isLoadMore = false
    /**
     * 1-based page sent as pageNum; load-more rolls it back on an empty page or a failure, so the
     * same page is asked for next time.
     */
    private var currentPage = 1
    /**
     * Passed to CashListAdapter by reference, so it is only changed in place (clear/add) and the
     * adapter is notified afterwards; it holds records plus ad placeholders.
     */
    private val list = mutableListOf<CashListBean>()
    /**
     * Every record fetched so far, without ads; addNative reads its tail, so a batch must be
     * appended here before addNative is given that batch.
     */
    private val noAdList = mutableListOf<CashListBean>()
    private var adapter: CashListAdapter? = null


    /**
     * 按间隔在列表中插入广告项
     */
    private fun addNative(cashListBeans: List<CashListBean>) {
        // 有接口控制广告显示时机
        var interval = AppConfigHolder.instance.dynamicConfig?.appIn?.itemIntervalNum ?: 3
        // A configured interval of 0 turns ads off, and the batch is appended unchanged.
        if (interval == 0) {
            // 不显示广告
            list.addAll(cashListBeans)
            return
        }
        // 间隔不小于3
        if (interval < 3) {
            interval = 3
        }
        // Index in noAdList where this batch starts, so ad positions continue across pages instead
        // of restarting at each batch.
        val sourceSize = noAdList.size - cashListBeans.size
        for (y in sourceSize until noAdList.size) {
            if (y != 0) {
                // With interval 3, a first page of indices 0..9 gets an ad before 3, 6 and 9,
                // giving 13 rows; the next page (10..19) gets ads before 12, 15 and 18.
                val type = y % interval
                if (type == 0) {
                    val item = CashListBean()
                    item.isAd = true
                    list.add(item)
                }
                list.add(noAdList[y])
            } else {
                list.add(noAdList[y])
            }
        }
    }

    private fun initListener() {
        viewBinding.swipeRefresh.setOnRefreshListener {
            isLoadMore = false
            currentPage = 1
            val map = HashMap<String, Int>()
            map["pageSize"] = 10
            map["pageNum"] = currentPage
            mPresenter?.loadCashList(map, { newData: List<CashListBean> ->
                if (viewBinding.swipeRefresh.isRefreshing) {
                    viewBinding.swipeRefresh.isRefreshing = false
                }
                if (newData.isNotEmpty()) {
                    viewBinding.rvList.visibility = View.VISIBLE
                    viewBinding.iconNone.visibility = View.GONE
                    // Refresh replaces everything from page 1, so both lists are emptied before
                    // the new batch is added.
                    list.clear()
                    noAdList.clear()
                    noAdList.addAll(newData)
                    addNative(newData)
                    adapter!!.notifyDataSetChanged()
                    // A page shorter than pageSize 10 is treated as the last, so load-more is
                    // ended.
                    if (newData.size < 10) {
                        adapter!!.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter!!.loadMoreModule.loadMoreComplete()
                    }
                } else {
                    viewBinding.rvList.visibility = View.INVISIBLE
                    viewBinding.iconNone.visibility = View.VISIBLE
                    adapter!!.loadMoreModule.loadMoreEnd()
                }
            }, {
                if (viewBinding.swipeRefresh.isRefreshing) {
                    viewBinding.swipeRefresh.isRefreshing = false
                }
                viewBinding.rvList.visibility = View.INVISIBLE
                viewBinding.iconNone.visibility = View.VISIBLE
            })
        }
        // Runs after the refresh listener is set and relies on initData having created the adapter
        // first.
        initAdapter()
    }

    private fun initAdapter() {
        adapter!!.loadMoreModule.isEnableLoadMore = false
        adapter!!.loadMoreModule.setOnLoadMoreListener {
            isLoadMore = true
            currentPage += 1
            val map = HashMap<String, Int>()
            map["pageSize"] = 10
            map["pageNum"] = currentPage
            mPresenter!!.loadCashList(map, { newData: List<CashListBean> ->
                if (viewBinding.swipeRefresh.isRefreshing) {
                    viewBinding.swipeRefresh.isRefreshing = false
                }
                isLoadMore = false
                if (newData.isNotEmpty()) {
                    viewBinding.rvList.visibility = View.VISIBLE
                    viewBinding.iconNone.visibility = View.GONE
                    // Taken before addNative so the notified range also counts the ad rows
                    // inserted with this page.
                    val start = list.size
                    noAdList.addAll(newData)
                    addNative(newData)
                    adapter!!.notifyItemRangeInserted(start, list.size - start)
                    if (newData.size < 10) {
                        adapter!!.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter!!.loadMoreModule.loadMoreComplete()
                    }
                } else {
                    // An empty page means no more data; the page counter goes back so it still
                    // points at the last page that had records.
                    currentPage -= 1
                    adapter!!.loadMoreModule.loadMoreEnd()
                }
            }, {
                if (viewBinding.swipeRefresh.isRefreshing) {
                    viewBinding.swipeRefresh.isRefreshing = false
                }
                isLoadMore = false
                currentPage -= 1
                adapter!!.loadMoreModule.loadMoreFail()
            })
        }

        adapter!!.addChildClickViewIds(R.id.icon_problem)
        // position indexes list, ad rows included; OK posts BackMainMessage(1) and finishes the
        // host activity.
        adapter!!.setOnItemChildClickListener { _, _, position ->
            if (list.size > 0) {
                WithdrawalFailedDialog(act, list[position].desc, object : DialogOkOrNotListener {
                    override fun onOk() {
                        EventBusUtils.post(BackMainMessage(1))
                        act.finish()
                    }

                    override fun onCancel() {

                    }
                }).show()
            }

        }
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)

        viewBinding.rvList.layoutManager = LinearLayoutManager(context)
        viewBinding.swipeRefresh.setColorSchemeResources(R.color.black)
        // Must be created before initListener, because initAdapter dereferences adapter with !!.
        adapter = CashListAdapter(act, list)
        viewBinding.rvList.adapter = adapter
        viewBinding.rvList.setItemViewCacheSize(20)

        initListener()

        val map = HashMap<String, Int>()
        map["pageSize"] = 10
        map["pageNum"] = currentPage
        mPresenter!!.loadCashList(map, { newData: List<CashListBean> ->
            if (newData.isNotEmpty()) {
                viewBinding.rvList.visibility = View.VISIBLE
                viewBinding.iconNone.visibility = View.GONE
                noAdList.addAll(newData)
                addNative(newData)
                adapter!!.notifyDataSetChanged()
                // Unlike refresh and load-more, a full first page leaves the load-more state
                // untouched.
                if (newData.size < 10) {
                    adapter!!.loadMoreModule.loadMoreEnd()
                }
            } else {
                viewBinding.rvList.visibility = View.INVISIBLE
                viewBinding.iconNone.visibility = View.VISIBLE
                adapter!!.loadMoreModule.loadMoreEnd()
            }
        }, {
            viewBinding.rvList.visibility = View.INVISIBLE
            viewBinding.iconNone.visibility = View.VISIBLE
        })


    }

    override fun onDestroy() {
        super.onDestroy()

    }

}

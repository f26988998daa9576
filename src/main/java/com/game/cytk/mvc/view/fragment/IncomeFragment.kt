/*
 * Shows a paged list of income records with swipe-to-refresh and load-more, requesting pages of 10
 * through the presenter. Two lists are kept in step: noAdList holds every fetched record, while
 * list, which the adapter displays, holds those records plus ad placeholder beans. On each
 * successful response, records must be appended to noAdList before calling addNative, because
 * addNative reads the tail of noAdList. currentPage is advanced before a load-more request and
 * rolled back when that page is empty or fails; a refresh resets it to 1.
 */
package com.game.cytk.mvc.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.game.cytk.R
import com.game.cytk.appaction.AppConfigHolder
import com.game.cytk.adapter.IncomeListAdapter
import com.game.cytk.base.mvp.MVPFragmentImp
import com.game.cytk.databinding.FragmentIncomeBinding
import com.game.cytk.mvc.presenter.IncomeListPresenter
import com.game.cytk.net.bean.IncomeBean

class IncomeFragment : MVPFragmentImp<FragmentIncomeBinding, IncomeListPresenter>() {
    companion object {
        fun newInstance(): IncomeFragment {
            return IncomeFragment()
        }
    }

    /**
     * Created in initData, so it stays null until then.
     */
    private var adapter: IncomeListAdapter? = null
    private var isLoadMore = false
    private var currentPage = 1
    private val list = mutableListOf<IncomeBean>()
    private val noAdList = mutableListOf<IncomeBean>()

    // Copies the newly added items into the displayed list, inserting an ad placeholder
    // every itemIntervalNum items (minimum 3); an interval of 0 disables ads.
    private fun addNative(incomeBeans: List<IncomeBean>) {
        val config = AppConfigHolder.instance.dynamicConfig
        var itemIntervalNum = config?.appIn?.itemIntervalNum ?: 3
        if (itemIntervalNum == 0) {
            list.addAll(incomeBeans)
            return
        }
        if (itemIntervalNum < 3) {
            itemIntervalNum = 3
        }

        // Index into noAdList of the first new record, which works because noAdList already
        // contains incomeBeans. Example: 10 old plus 10 new gives size 20 and start 10; with
        // interval 3, ads go before indices 12, 15 and 18.
        var start = noAdList.size - incomeBeans.size
        for (i in start until noAdList.size) {
            // The index counts across all pages, so ad spacing carries over page boundaries, and i
            // != 0 keeps an ad off the very top.
            if (i != 0 && i % itemIntervalNum == 0) {
                val bean = IncomeBean().apply {
                    isAd = true
                }
                list.add(bean)
            }
            list.add(noAdList.get(i))
        }
    }


    private fun setLoadMore() {
        adapter?.loadMoreModule?.isEnableLoadMore = false
        // Registered from initListener and again after each non-empty refresh.
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            isLoadMore = true
            // Incremented before the request so it names the page being fetched; the empty and
            // failure branches decrement it so a retry asks for the same page.
            currentPage++
            val keyMap = HashMap<String, Any>()
            keyMap.put("pageSize", 10)
            keyMap.put("pageNum", currentPage)

            mPresenter!!.loadIncomeList(keyMap, { incomeBeans ->
                if (viewBinding.swipeRefresh.isRefreshing) {
                    viewBinding.swipeRefresh.isRefreshing = false
                }
                isLoadMore = false
                if (incomeBeans.isNotEmpty()) {
                    viewBinding.rvList.visibility = View.VISIBLE
                    viewBinding.iconNone.visibility = View.GONE
                    // Captured before appending so the inserted range also covers new ad rows.
                    // Example: 13 rows (10 records plus 3 ads) followed by 10 more records adds 3
                    // ads, so rows 13 to 25 are notified.
                    val start = list.size
                    noAdList.addAll(incomeBeans)
                    addNative(incomeBeans)
                    adapter!!.notifyItemRangeInserted(start, list.size - start)
                    // A short page is treated as the last one.
                    if (incomeBeans.size < 10) {
                        adapter?.loadMoreModule?.loadMoreEnd()
                    } else {
                        adapter?.loadMoreModule?.loadMoreComplete()
                    }
                } else {
                    // An empty page ends loading without changing the displayed rows.
                    currentPage--
                    adapter?.loadMoreModule?.loadMoreEnd()
                }
            }, {
                if (viewBinding.swipeRefresh.isRefreshing) {
                    viewBinding.swipeRefresh.isRefreshing = false
                }
                isLoadMore = false
                currentPage--
                adapter?.loadMoreModule?.loadMoreFail()
            })
        }
    }

    private fun initListener() {
        viewBinding.swipeRefresh.setOnRefreshListener {
            isLoadMore = false
            // The first page is requested again; on success all earlier rows are replaced.
            currentPage = 1
            val keyMap = HashMap<String, Any>()
            keyMap.put("pageSize", 10)
            keyMap.put("pageNum", currentPage)
            mPresenter!!.loadIncomeList(keyMap, { incomeBeans ->
                if (viewBinding.swipeRefresh.isRefreshing) {
                    viewBinding.swipeRefresh.isRefreshing = false
                }
                if (incomeBeans.isNotEmpty()) {
                    viewBinding.rvList.visibility = View.VISIBLE
                    viewBinding.iconNone.visibility = View.GONE
                    // Removal is reported while list still has its old size, then the refilled
                    // list is reported as a whole change.
                    adapter!!.notifyItemRangeRemoved(0, list.size)
                    list.clear()
                    noAdList.clear()
                    noAdList.addAll(incomeBeans)
                    addNative(incomeBeans)
                    adapter?.notifyDataSetChanged()
                    setLoadMore()

                    if (incomeBeans.size < 10) {
                        adapter?.loadMoreModule?.loadMoreEnd()
                    } else {
                        adapter!!.loadMoreModule.loadMoreComplete()
                    }
                } else {
                    // The empty icon is shown, but list keeps its previous rows.
                    viewBinding.rvList.visibility = View.INVISIBLE
                    viewBinding.iconNone.visibility = View.VISIBLE
                    adapter?.loadMoreModule?.loadMoreEnd()
                }
            }, {
                if (viewBinding.swipeRefresh.isRefreshing) {
                    viewBinding.swipeRefresh.isRefreshing = false
                }
                viewBinding.rvList.visibility = View.INVISIBLE
                viewBinding.iconNone.visibility = View.VISIBLE
            })
        }
        setLoadMore()
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        viewBinding.rvList.layoutManager = LinearLayoutManager(context)
        viewBinding.swipeRefresh.setColorSchemeResources(R.color.black)
        // The adapter is given the same list instance, so its contents change only through the
        // notify calls in this class.
        adapter = IncomeListAdapter(act, list)
        viewBinding.rvList.adapter = adapter
        viewBinding.rvList.setItemViewCacheSize(20)
        initListener()
        val keyMap = HashMap<String, Any>()
        keyMap.put("pageSize", 10)
        keyMap.put("pageNum", currentPage)
        // currentPage is still 1 here, so this fetches the first page.
        mPresenter!!.loadIncomeList(keyMap, { incomeBeans ->
            if (incomeBeans.isNotEmpty()) {
                viewBinding.rvList.visibility = View.VISIBLE
                viewBinding.iconNone.visibility = View.GONE
                noAdList.addAll(incomeBeans)
                addNative(incomeBeans)
                adapter?.notifyDataSetChanged()
                // A full first page makes no load-more call here, unlike the refresh path.
                if (incomeBeans.size < 10) {
                    adapter?.loadMoreModule?.loadMoreEnd()
                }
            } else {
                viewBinding.rvList.visibility = View.INVISIBLE
                viewBinding.iconNone.visibility = View.VISIBLE
            }
        }, {
            // A failed first load shows the empty icon and stops further paging.
            viewBinding.rvList.visibility = View.INVISIBLE
            viewBinding.iconNone.visibility = View.VISIBLE
            adapter?.loadMoreModule?.loadMoreEnd()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

/*
 * Shows the user's feedback entries as a paged list, ten per page. initData builds the adapter
 * over the shared list and fetches page 1. If that page is empty or the request fails, the list is
 * hidden and an empty placeholder is shown. A load-more listener calls loadNextPage, which appends
 * later pages and tells the adapter's load-more module whether paging is finished. An ad is placed
 * in adLayout on every resume and released on destroy.
 */
package com.game.cytk.mvc.view.activity

import android.os.Bundle
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.game.cytk.ad.NativeExpressPrelaodAd
import com.game.cytk.adapter.FeedbackListAdapter
import com.game.cytk.base.mvp.MVPActivityImpl
import com.game.cytk.databinding.ActivityFeedbackListBinding
import com.game.cytk.mvc.presenter.FeedbackListPresenter
import com.game.cytk.net.bean.FeedbackListBean
import com.game.app.utils.SafeClickListener

class FeedbackListActivity : MVPActivityImpl<ActivityFeedbackListBinding, FeedbackListPresenter>() {
    lateinit var adapter: FeedbackListAdapter
    var list: MutableList<FeedbackListBean> = ArrayList<FeedbackListBean>()
    /**
     * Number of the last page already appended; it starts at 1 because initData requests page 1
     * directly without changing it.
     */
    private var currentPage = 1
    private fun loadAd() {
        NativeExpressPrelaodAd.instance.showAd(binding.adLayout, object : NativeExpressPrelaodAd.OnAdShown {
            override fun onShown() {}
        })
    }

    // Requests the next page; the page counter is rolled back when nothing comes back
    private fun loadNextPage() {
        // Incremented before the request so the map carries the page being asked for; after page 1
        // this asks for pageNum 2, and an empty or failed result sets it back to 1 so the next
        // attempt asks for page 2 again.
        currentPage++
        val map: MutableMap<String, Int> = LinkedHashMap<String, Int>()
        map["pageSize"] = 10
        map["pageNum"] = currentPage
        mPresenter?.requestFeedbackList(map, { feedbacks ->
            if (feedbacks.isNotEmpty()) {
                list.addAll(feedbacks)
                adapter.notifyDataSetChanged()
                // A page shorter than the 10 requested is treated as the last one: 7 items ends
                // paging, while exactly 10 leaves it open for another request.
                if (feedbacks.size < 10) {
                    adapter.loadMoreModule.loadMoreEnd()
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                }
            } else {
                currentPage--
                adapter.loadMoreModule.loadMoreEnd()
            }
        }, {
            currentPage--
            adapter.loadMoreModule.loadMoreFail()
        })
    }


    override fun isFullScreen(): Boolean {
        return false
    }

    override fun isShowNoNetWork(): Boolean {
        return true
    }

    override fun onRefreshNetwork() {
        super.onRefreshNetwork()
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // The adapter wraps this same list instance, so later addAll calls followed by
        // notifyDataSetChanged are what refresh the rows.
        adapter = FeedbackListAdapter(list)
        binding.listView.setAdapter(adapter)
        binding.listView.setLayoutManager(LinearLayoutManager(this))
        initListener()
        val map: MutableMap<String, Int> = LinkedHashMap<String, Int>()
        map["pageSize"] = 10
        map["pageNum"] = 1
        mPresenter?.requestFeedbackList(map, { feedbacks ->
            if (feedbacks.isNotEmpty()) {
                binding.listView.setVisibility(View.VISIBLE)
                binding.iconNone.setVisibility(View.GONE)
                binding.noneText.setVisibility(View.GONE)
                list.addAll(feedbacks)
                adapter.notifyDataSetChanged()
                // Unlike loadNextPage, a full first page of 10 makes no load-more call here.
                if (feedbacks.size < 10) {
                    adapter.loadMoreModule.loadMoreEnd()
                }
            } else {
                binding.listView.setVisibility(View.GONE)
                binding.iconNone.setVisibility(View.VISIBLE)
                binding.noneText.setVisibility(View.VISIBLE)
            }
        }, {
            binding.listView.setVisibility(View.GONE)
            binding.iconNone.setVisibility(View.VISIBLE)
            binding.noneText.setVisibility(View.VISIBLE)
            adapter.loadMoreModule.loadMoreFail()
        })
    }

    override fun initView() {
        super.initView()
        setStatusBarStyle(true, true, Color.parseColor("#00000000"))
    }

    fun initListener() {
        binding.iconBack.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick(v: View?) {
                onBackPressed()
            }
        })
        // The listener is registered while load-more is switched off, so loadNextPage runs only
        // once isEnableLoadMore is set to true.
        adapter.loadMoreModule.isEnableLoadMore = false
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadNextPage()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ad that loadAd placed in adLayout.
        NativeExpressPrelaodAd.instance.destroy(binding.adLayout)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the ad is requested again each time the screen comes back to
        // the foreground.
        loadAd()
    }
}

/*
 * Loads the invite summary through the presenter when the screen opens and again on each
 * pull-to-refresh, then shows a person count, a total amount and a list. getData gives the
 * presenter two callbacks, and both stop the refresh spinner. The first callback stores a non-null
 * result in bean and calls refreshData, which chooses between the list and the empty icon. Tapping
 * a row asks the presenter for that entry's record and opens a dialog with it.
 */
package com.game.cytk.mvc.view.activity

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.game.cytk.R
import com.game.cytk.adapter.MyInviteAdapter
import com.game.cytk.base.mvp.MVPActivityImpl
import com.game.cytk.databinding.ActivityMyInviteBinding
import com.game.cytk.mvc.presenter.MyInvitePresenter
import com.game.cytk.net.bean.MyInviteBean
import com.game.app.utils.SafeClickListener
import com.game.cytk.widegt.dialogs.InviteRecordDialog

class MyInviteActivity :
    MVPActivityImpl<ActivityMyInviteBinding, MyInvitePresenter>() {
    /**
     * Time of the last accepted row tap, so taps within 300 ms of it are dropped.
     */
    private var lastClickTime = 0L
    /**
     * The second callback in getData redraws from this field, so a failed load keeps showing the
     * last successful result or this initial instance.
     */
    private var bean: MyInviteBean? = MyInviteBean()
    private var adapter: MyInviteAdapter? = null

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        setStatusBar(true, true, Color.parseColor("#00000000"))
        getData()
        initListener()
    }

    private fun getData() {
        if (mPresenter != null) {
            // A null result shows the empty icon without replacing bean.
            mPresenter!!.getMyInvite({
                if (viewBinding.swipeRefresh.isRefreshing)
                    viewBinding.swipeRefresh.isRefreshing = false
                if (it != null) {
                    bean = it
                    refreshData()
                } else {
                    viewBinding.iconNone.visibility = View.VISIBLE
                    viewBinding.rvList.visibility = View.INVISIBLE
                }
            }, {
                if (viewBinding.swipeRefresh.isRefreshing)
                    viewBinding.swipeRefresh.isRefreshing = false
                refreshData()
            })
        }
    }

    private fun initAdapter() {
        val layoutManager = LinearLayoutManager(this)
        viewBinding.rvList.layoutManager = layoutManager
        // A new layout manager and adapter are built on every refresh that has entries, replacing
        // the previous ones.
        adapter = MyInviteAdapter(bean!!.aprtList)
        viewBinding.rvList.adapter = adapter
        adapter!!.setOnItemClickListener { adapter1, view, i ->
            // ignore clicks that follow the previous one within 300 ms
            if (System.currentTimeMillis() - lastClickTime >= 300) {
                lastClickTime = System.currentTimeMillis()
                mPresenter?.let {
                    if (bean != null) {

                        if (bean!!.aprtList.size > 0) {
                            val map = HashMap<String, Long>()
                            // i is the tapped position and indexes the current aprtList, the same
                            // list this adapter was given.
                            map["wxUserId"] = bean!!.aprtList[i].wxUserId
                            val message = "initAdapter: ${map["wxUserId"]}"
                            // The dialog reads aprtList[i] when the response arrives, and the
                            // empty second callback means a failed lookup shows nothing.
                            mPresenter!!.getInviteRecord(map, { inviteBean ->
                                InviteRecordDialog(
                                    this,
                                    bean!!.aprtList[i],
                                    inviteBean
                                ).show()
                            }, {

                            })
                        }
                    }
                }

            }
        }
    }

    private fun initListener() {
        viewBinding.iconBack.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick(v: View) {
                onBackPressed()
            }

        })
        viewBinding.swipeRefresh.setColorSchemeResources(R.color.black)
        viewBinding.swipeRefresh.setOnRefreshListener {
            getData()
        }
    }

    private fun refreshData() {
        // For example, a three-entry list shows the list, while an empty or null list shows the
        // icon and leaves the count and amount texts unchanged.
        if (bean?.aprtList != null && bean!!.aprtList.size > 0) {
            viewBinding.iconNone.visibility = View.INVISIBLE
            viewBinding.rvList.visibility = View.VISIBLE
            initAdapter()
            // Concatenating with an empty string turns the number into text.
            viewBinding.tvPerson.text = "" + bean!!.apprenticeNum
            viewBinding.tvEarnMoney.text = "" + bean!!.totalAmount
        } else {
            viewBinding.iconNone.visibility = View.VISIBLE
            viewBinding.rvList.visibility = View.INVISIBLE
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}

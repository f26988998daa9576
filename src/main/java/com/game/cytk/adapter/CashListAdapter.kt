/*
 * Binds withdrawal records into a paged list in which some rows are ad slots rather than records.
 * For a record, convert fills the text fields and maps the numeric status to a label and a problem
 * icon. For an ad row, it hides the record view and queues the row's container in group. Each
 * queued container cancels and reschedules loadAd, so rows bound within 500 ms share a single
 * requestAd call, which sends the queued containers to the ad task and then empties group.
 */
package com.game.cytk.adapter

import android.app.Activity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dallanor.common.utils.MainThreadUtils
import com.game.app.utils.AppConfig
import com.game.cytk.R
import com.game.cytk.ad.NativeExpressTask
import com.game.cytk.base.adapter.BaseRvAdapter
import com.game.cytk.net.bean.CashListBean
import java.text.SimpleDateFormat
import java.util.Locale

class CashListAdapter(private val activity: Activity, data: MutableList<CashListBean>) :
    BaseRvAdapter<CashListBean, BaseViewHolder>(R.layout.item_cash, data), LoadMoreModule {

    /**
     * Created on the first requestAd and reused afterwards, with its placement id taken from the
     * app config at that moment.
     */
    private var mNativeExpressTask: NativeExpressTask? = null
    private val group = java.util.ArrayList<ViewGroup>()
    /**
     * A single Runnable instance, so cancelOnMainThread can remove the pending request before it
     * is rescheduled.
     */
    private val loadAd = Runnable { requestAd() }

    private fun requestAd(){
        if (activity.isDestroyed){
            return
        }
        if (mNativeExpressTask==null){
            mNativeExpressTask = NativeExpressTask()
            mNativeExpressTask?.placeId = AppConfig.config().ad.feedID
        }

        //只加载最后3个广告位
        val i: Int = if (group.size > 3) group.size - 3 else 0
        mNativeExpressTask?.showNativeExpress(
            activity,
            AppConfig.config().ad.page_centre,
            group.subList(i, group.size),
            callback = object : NativeExpressTask.OnNativeExpressCallback {
                override fun onFail() {
                }

                override fun onSuccess() {
                }

            }
        )
        group.clear()
    }

    private fun addAdView(layout: LinearLayout){
        group.add(layout)

        //延迟500ms批量加载广告
        MainThreadUtils.cancelOnMainThread(loadAd)
        MainThreadUtils.runOnMainThreadDelayed(loadAd, 500)
    }

    override fun convert(holder: BaseViewHolder, item: CashListBean) {
        super.convert(holder, item)
        //广告
        holder.itemView.findViewById<LinearLayout>(R.id.adLayout).removeAllViews()
        holder.setGone(R.id.adLayout, true)
        holder.setVisible(R.id.cl_item, true)
        if (item.isAd) {
            holder.setVisible(R.id.adLayout, true)
            holder.setGone(R.id.cl_item, true)
            val adLayout = holder.itemView.findViewById<LinearLayout>(R.id.adLayout)
            addAdView(adLayout)
        }else{
            holder.setGone(R.id.adLayout, true)
            holder.setVisible(R.id.cl_item, true)
            holder.setText(R.id.tv_title, item.title)
            holder.setText(
                R.id.tv_time, SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.CHINA)
                    .format(item.createTime)
            )
            holder.setText(R.id.tv_money, "-" + item.showAmount)
            holder.setText(R.id.tv_unit, "元")
            // Statuses 1 and 3 show the problem icon, while 0 and 2 hide it; any other value
            // leaves the status text and icon as a previous binding set them.
            when (item.status) {
                0 -> {
                    holder.setText(R.id.tv_status, "审核中")
                    holder.setGone(R.id.icon_problem, true)
                }
                2 -> {
                    holder.setText(R.id.tv_status, "提现成功")
                    holder.setGone(R.id.icon_problem, true)
                }
                3 -> {
                    holder.setText(R.id.tv_status, "提现失败")
                    holder.setVisible(R.id.icon_problem, true)
                }
                1 -> {
                    holder.setText(R.id.tv_status, "已驳回")
                    holder.setVisible(R.id.icon_problem, true)
                }
            }
        }
    }
}

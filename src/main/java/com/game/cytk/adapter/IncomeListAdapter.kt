/*
 * Binds income records to list rows and turns rows whose item is flagged as an ad into containers
 * for native express ads. Each ad container is queued as its row binds, and a delayed main-thread
 * task hands the last three queued containers to one shared NativeExpressTask, then empties the
 * queue. Ordinary rows show a formatted time and a title, and currency type 1 rows also show a
 * "+gold" amount with a unit.
 */
package com.game.cytk.adapter

import android.app.Activity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dallanor.common.utils.MainThreadUtils
import com.game.cytk.R
import com.game.cytk.ad.NativeExpressTask
import com.game.cytk.base.adapter.BaseRvAdapter
import com.game.cytk.net.bean.IncomeBean
import com.game.app.utils.AppConfig
import java.text.SimpleDateFormat
import java.util.Locale

class IncomeListAdapter(private val activity: Activity, data: MutableList<IncomeBean>) : BaseRvAdapter<IncomeBean, BaseViewHolder>(R.layout.item_income, data), LoadMoreModule {

    /**
     * Created on the first refresh and reused afterwards, so placeId is read from AppConfig only
     * once.
     */
    private var nativeExpressTask: NativeExpressTask? = null
    /**
     * Ad containers bound since the last refresh; every refresh that passes the activity check
     * empties it.
     */
    private val adLayouts: MutableList<ViewGroup> = ArrayList()

    /**
     * Kept as a single instance so cancelOnMainThread can remove the pending post before it is
     * posted again.
     */
    private val loadAd: Runnable = Runnable { refreshAds(this@IncomeListAdapter) }

    private fun refreshAds(adapter: IncomeListAdapter) {
        // Returning here skips the clear below, so queued containers stay in the list.
        if (adapter.activity.isDestroyed) {
            //activity已经被回收了
            return
        }

        //首次刷新时创建广告任务
        if (adapter.nativeExpressTask == null) {
            adapter.nativeExpressTask = NativeExpressTask()
            adapter.nativeExpressTask!!.placeId = AppConfig.config().ad.feedID
        }

        //最多刷新3个广告位
        val start = if (adapter.adLayouts.size > 3) adapter.adLayouts.size - 3 else 0
        // With 5 queued containers, start is 2 and subList(2, 5) passes only the last three.
        adapter.nativeExpressTask?.showNativeExpress(adapter.activity,
            AppConfig.config().ad.page_centre,
            adapter.adLayouts.subList(start, adapter.adLayouts.size), callback = object : NativeExpressTask.OnNativeExpressCallback {
                override fun onFail() {
                }

                override fun onSuccess() {
                }
            })
        //刷新过了就不需要再记录了
        adapter.adLayouts.clear()
    }

    /**
     * The delay restarts on every call, so the refresh runs 500 ms after the last ad row binds.
     */
    private fun addAdLayout(layout: LinearLayout) {
        adLayouts.add(layout)

        //延迟500毫秒合并刷新广告位
        MainThreadUtils.cancelOnMainThread(loadAd)
        MainThreadUtils.runOnMainThreadDelayed(loadAd, 500)
    }

    override fun convert(holder: BaseViewHolder, item: IncomeBean) {
        val adLayout = holder.itemView.findViewById<LinearLayout>(R.id.adLayout)
        // A recycled holder can still contain an earlier ad view, so the container is emptied and
        // hidden before either branch sets visibility.
        adLayout.removeAllViews()
        holder.setGone(R.id.adLayout, true)
        holder.setVisible(R.id.cl_item, true)
        if (item.isAd) {
            holder.setVisible(R.id.adLayout, true)
            holder.setGone(R.id.cl_item, true)
            //广告
            addAdLayout(holder.itemView.findViewById(R.id.adLayout))
        } else {
            holder.setGone(R.id.adLayout, true)
            holder.setVisible(R.id.cl_item, true)
            val sdf = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.CHINA)
            holder.setText(R.id.tv_time, sdf.format(item.createTime))
            holder.setText(R.id.tv_title, item.title)
            // Cleared first so recycled rows with another currency type show no amount or unit.
            holder.setText(R.id.tv_money, "")
            holder.setText(R.id.tv_unit, "")
            if (item.currencyType == 1) {
                // Rows with this title keep it, and other type 1 rows show the app name.
                if ("提现失败退回" == item.title) {
                    holder.setGone(R.id.icon_problem, true)
                    holder.setText(R.id.tv_title, item.title)
                    holder.setText(R.id.tv_money, "+" + item.gold)
                    holder.setText(R.id.tv_unit, activity.getString(R.string.unit_text))
                } else {
                    holder.setGone(R.id.icon_problem, true)
                    holder.setText(R.id.tv_title, activity.getString(R.string.app_name))
                    holder.setText(R.id.tv_money, "+" + item.gold)
                    holder.setText(R.id.tv_unit, activity.getString(R.string.unit_text))
                }
            }
        }
    }
}

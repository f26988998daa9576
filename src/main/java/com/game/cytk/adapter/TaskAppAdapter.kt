/*
 * Binds one app task row in a RecyclerView list: the icon (with a default image as fallback), the
 * name, a description cut to 15 characters, the reward amount, and an action button styled by the
 * item's status. The adapter keeps the list it is given. convert runs for each row being shown.
 * Its last step compares the item's position in that list with the list size, so the item must be
 * in the list.
 */
package com.game.cytk.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.game.cytk.R
import com.game.cytk.base.adapter.BaseRvAdapter
import com.game.cytk.net.bean.TaskAppBean
import com.game.app.utils.GlideUtils
import com.game.cytk.widegt.RadiusImageView

/**
 * 任务应用任务适配器
 */
class TaskAppAdapter(data: MutableList<TaskAppBean.ListDTO>) :
    BaseRvAdapter<TaskAppBean.ListDTO, BaseViewHolder>(R.layout.item_task_app, data) {

    override fun convert(holder: BaseViewHolder, item: TaskAppBean.ListDTO) {
        super.convert(holder, item)
        val ivAppIcon = holder.getView<RadiusImageView>(R.id.icon)
        // A null or empty icon string skips GlideUtils and shows the default image directly.
        // Otherwise the same default is passed to GlideUtils along with the -1 argument.
        if (!TextUtils.isEmpty(item.putAppIcon)) {
            GlideUtils.with(context, item.putAppIcon, ivAppIcon, -1, R.mipmap.icon_app_default)
        } else {
            ivAppIcon.setImageResource(R.mipmap.icon_app_default)
        }
        holder.setText(R.id.tv_name, item.putAppName)
        // A null description becomes empty. Text longer than 15 characters keeps its first 15 and
        // gains "...", so a 20-character description shows as 18 characters.
        var desc = item.putAppDesc ?: ""
        if (desc.length > 15) {
            desc = desc.substring(0, 15) + "..."
        }
        holder.setText(R.id.tv_desc, desc)
        holder.setText(R.id.tv_reward_gold, "+${item.rewardGold}")

        var btnApp = holder.getView<TextView>(R.id.btn_app)
        // Status 0 asks the user to start the task, 1 enables claiming the reward, and 2 disables
        // the button as already claimed. Any other value changes no button property, so the button
        // keeps whatever state it already had.
        when (item.status) {
            0 -> {//去赚钱
                btnApp.text = "去赚钱"
                btnApp.setTextColor(context.getColor(R.color.btn_task_reward_cool_color))
                btnApp.setBackgroundResource(R.drawable.btn_task_cool)
                btnApp.isEnabled = true
            }

            1 -> {//可领取
                btnApp.text = "领取奖励"
                btnApp.setTextColor(context.getColor(R.color.btn_task_reward_color))
                btnApp.setBackgroundResource(R.drawable.btn_task)
                btnApp.isEnabled = true
            }

            2 -> {//已领取
                btnApp.text = "已领取"
                btnApp.setTextColor(context.getColor(R.color.btn_task_reward_over_color))
                btnApp.setBackgroundResource(R.drawable.btn_task_over)
                btnApp.isEnabled = false
            }

        }
        // The divider is hidden only on the last row of the list and shown on every other row.
        if(getItemPosition(item) != data.size-1){
            holder.setVisible(R.id.split,true)
        }else{
            holder.setVisible(R.id.split,false)
        }
    }


}

/*
 * Binds task entries to list rows: the title and description, an optional gold reward, an optional
 * progress bar, and an action button. The button look is picked by the task type and then by its
 * status. Types 1 and 2 share status codes 0 to 2 and differ only in the label for status 0. Types
 * 3 and 4 and types 5, 6 and 7 add status 3 and give matching results.
 */
package com.game.cytk.adapter

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.game.cytk.R
import com.game.cytk.base.adapter.BaseRvAdapter
import com.game.cytk.net.bean.TaskBean

class TaskAdapter(data: MutableList<TaskBean>) : BaseRvAdapter<TaskBean, BaseViewHolder>(R.layout.item_task, data) {
    override fun convert(holder: BaseViewHolder, item: TaskBean) {
        super.convert(holder, item)
        holder.setText(R.id.tv_title, item.title)
        // When maxGold is the empty string, the gold icon and amount are hidden with setVisible,
        // which leaves them invisible but still taking space.
        if ("" == item.maxGold) {
            holder.setVisible(R.id.icon_gold, false)
            holder.setVisible(R.id.tv_max_gold, false)
        } else {
            holder.setVisible(R.id.icon_gold, true)
            holder.setVisible(R.id.tv_max_gold, true)
            holder.setText(R.id.tv_max_gold, item.maxGold)
        }
        holder.setText(R.id.tv_desc, item.desc)
        val progressBar = holder.getView<ProgressBar>(R.id.progress_bar)
        // A positive maxProgress shows the bar and a text counter; for example, current 2 and max
        // 5 gives a bar at 2 of 5 and the text "2/5". Zero or below hides both but keeps their
        // space.
        if (item.maxProgress > 0) {
            progressBar.visibility = View.VISIBLE
            holder.setVisible(R.id.tv_progress, true)
            progressBar.max = item.maxProgress
            progressBar.progress = item.currentProgress
            holder.setText(R.id.tv_progress, "${item.currentProgress}/${item.maxProgress}")
        } else {
            progressBar.visibility = View.INVISIBLE
            holder.setVisible(R.id.tv_progress, false)
        }
        val btn = holder.getView<TextView>(R.id.btn)
        // The type picks a group of status codes, and the status sets the background, text colour,
        // label and enabled state. A type or status outside these cases leaves the button as it
        // was from the last bind.
        when (item.type) {
            // For type 1, status 0 is a claimable reward with the button enabled, and status 1
            // means it has already been claimed, with the button disabled.
            1 -> when (item.status) {
                0 -> {
                    btn.setBackgroundResource(R.drawable.btn_task)
                    holder.setTextColorRes(R.id.btn, R.color.btn_task_reward_color)
                    btn.text = "领取奖励"
                    btn.isEnabled = true
                }
                1 -> {
                    btn.setBackgroundResource(R.drawable.btn_task_over)
                    holder.setTextColorRes(R.id.btn, R.color.btn_task_reward_over_color)
                    btn.text = "已领取"
                    btn.isEnabled = false
                }
                // Status 2 uses the cool style and disables the button, but sets no label.
                2 -> {
                    btn.setBackgroundResource(R.drawable.btn_task_cool)
                    holder.setTextColorRes(R.id.btn, R.color.btn_task_reward_cool_color)
                    btn.isEnabled = false
                }
                else -> {
                }
            }
            // Type 2 behaves like type 1, but status 0 uses its own label on the enabled button.
            2 -> when (item.status) {
                0 -> {
                    btn.setBackgroundResource(R.drawable.btn_task)
                    holder.setTextColorRes(R.id.btn, R.color.btn_task_reward_color)
                    btn.text = "开宝箱"
                    btn.isEnabled = true
                }
                1 -> {
                    btn.setBackgroundResource(R.drawable.btn_task_over)
                    holder.setTextColorRes(R.id.btn, R.color.btn_task_reward_over_color)
                    btn.text = "已领取"
                    btn.isEnabled = false
                }
                2 -> {
                    btn.setBackgroundResource(R.drawable.btn_task_cool)
                    holder.setTextColorRes(R.id.btn, R.color.btn_task_reward_cool_color)
                    btn.isEnabled = false
                }
                else -> {
                }
            }
            // For types 3 and 4, status 0 means the task is still to be done: the button is
            // enabled with the cool background and the plain task colour instead of the reward
            // colour.
            3, 4 -> when (item.status) {
                0 -> {
                    btn.setBackgroundResource(R.drawable.btn_task_cool)
                    holder.setTextColorRes(R.id.btn, R.color.btn_task_color)
                    btn.text = "去完成"
                    btn.isEnabled = true
                }
                1 -> {
                    btn.setBackgroundResource(R.drawable.btn_task_over)
                    holder.setTextColorRes(R.id.btn, R.color.btn_task_over_color)
                    btn.text = "已领取"
                    btn.isEnabled = false
                }
                2 -> {
                    btn.setBackgroundResource(R.drawable.btn_task_cool)
                    holder.setTextColorRes(R.id.btn, R.color.btn_task_cool_color)
                    btn.isEnabled = false
                }
                // Status 3 uses the same reward look and enabled state as status 0 in types 1 and
                // 2, so the reward can be claimed once the task is done.
                3 -> {
                    btn.setBackgroundResource(R.drawable.btn_task)
                    holder.setTextColorRes(R.id.btn, R.color.btn_task_reward_color)
                    btn.text = "领取奖励"
                    btn.isEnabled = true
                }
                else -> {
                }
            }
            // These cases repeat the 3 and 4 branch step for step, so a change to either group has
            // to be made in both.
            5, 6, 7 -> when (item.status) {
                0 -> {
                    btn.setBackgroundResource(R.drawable.btn_task_cool)
                    holder.setTextColorRes(R.id.btn, R.color.btn_task_color)
                    btn.text = "去完成"
                    btn.isEnabled = true
                }
                1 -> {
                    btn.setBackgroundResource(R.drawable.btn_task_over)
                    holder.setTextColorRes(R.id.btn, R.color.btn_task_over_color)
                    btn.text = "已领取"
                    btn.isEnabled = false
                }
                2 -> {
                    btn.setBackgroundResource(R.drawable.btn_task_cool)
                    holder.setTextColorRes(R.id.btn, R.color.btn_task_cool_color)
                    btn.isEnabled = false
                }
                3 -> {
                    btn.setBackgroundResource(R.drawable.btn_task)
                    holder.setTextColorRes(R.id.btn, R.color.btn_task_reward_color)
                    btn.text = "领取奖励"
                    btn.isEnabled = true
                }
                else -> {
                }
            }
            else -> {
            }
        }
    }
}

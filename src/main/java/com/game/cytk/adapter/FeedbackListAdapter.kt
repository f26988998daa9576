/*
 * Binds feedback entries into a paged list, showing the user's avatar, a shortened nickname, the
 * question and, depending on status, the answer block.
 */
package com.game.cytk.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.game.app.utils.GlideUtils
import com.game.cytk.R
import com.game.cytk.base.adapter.BaseRvAdapter
import com.game.cytk.net.bean.FeedbackListBean
import com.game.cytk.widegt.RadiusImageView

class FeedbackListAdapter(data: MutableList<FeedbackListBean>) :
    BaseRvAdapter<FeedbackListBean, BaseViewHolder>(R.layout.item_feedback_list, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: FeedbackListBean) {
        super.convert(holder, item)
        val icon_user = holder.itemView.findViewById<RadiusImageView>(R.id.icon_user)
        // With an empty avatar nothing is loaded, so icon_user keeps whatever image it already
        // shows.
        if (!TextUtils.isEmpty(item.avatar)) {
            GlideUtils.with(
                context,
                item.avatar,
                icon_user,
                -1,
                R.mipmap.ic_setting_avatar
            )
        }
        var nickName = item.nickName
        // Names longer than 10 characters are cut to their first 11 characters and marked with
        // "...", so a 15-character name shows 11 characters plus the ellipsis.
        if (nickName.length > 10) {
            val substring: String = nickName.substring(0, 11)
            nickName = substring + "..."
        }
        holder.setText(R.id.tv_user_name, nickName)
        holder.setText(R.id.tv_user_time, item.createTimeStr)
        holder.setText(R.id.tv_question, item.content)
        holder.setText(R.id.tv_answer_time, item.answerTimeStr)
        holder.setText(R.id.tv_answer_content, item.answer)
        // Only status 1 shows the answer block; 0 and any other value hide it, even though its
        // text views are filled above in every case.
        if (item.status == 0) {
            holder.setGone(R.id.rl_answer, true)
        } else if (item.status == 1) {
            holder.setVisible(R.id.rl_answer, true)
        } else {
            holder.setGone(R.id.rl_answer, true)
        }
    }
}

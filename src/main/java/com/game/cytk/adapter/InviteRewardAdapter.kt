package com.game.cytk.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.game.cytk.R
import com.game.cytk.base.adapter.BaseRvAdapter
import com.game.cytk.net.bean.InviteTotalBean

/** ShareActivity's mode-1 grid: one reward step a cell. */
class InviteRewardAdapter(data: MutableList<InviteTotalBean.ConditionListDTO>) :
    BaseRvAdapter<InviteTotalBean.ConditionListDTO, BaseViewHolder>(R.layout.item_invite_reward, data) {

    override fun convert(holder: BaseViewHolder, item: InviteTotalBean.ConditionListDTO) {
        super.convert(holder, item)
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_desc, item.desc)
        holder.setText(R.id.tv_money, item.money)
    }
}

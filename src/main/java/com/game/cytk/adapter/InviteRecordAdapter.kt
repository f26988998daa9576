package com.game.cytk.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.game.cytk.R
import com.game.cytk.base.adapter.BaseRvAdapter
import com.game.cytk.net.bean.InviteRecordBean

/** InviteRecordDialog's rows: one reward step of an invitee. */
class InviteRecordAdapter(data: MutableList<InviteRecordBean.ListDTO>) :
    BaseRvAdapter<InviteRecordBean.ListDTO, BaseViewHolder>(R.layout.item_invite_record, data) {

    override fun convert(holder: BaseViewHolder, item: InviteRecordBean.ListDTO) {
        super.convert(holder, item)
        holder.setText(R.id.item_title, item.title)
        holder.setText(R.id.item_desc, item.desc)
        holder.setText(R.id.tv_money, item.money)
        holder.setText(R.id.tv_status, item.status)
    }
}

package com.game.cytk.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.game.cytk.R
import com.game.cytk.base.adapter.BaseRvAdapter
import com.game.cytk.net.bean.InviteBean

/** InviteDialog's row of share ways: icon over name. */
class InviteAdapter(data: MutableList<InviteBean>) :
    BaseRvAdapter<InviteBean, BaseViewHolder>(R.layout.item_invite, data) {

    override fun convert(holder: BaseViewHolder, item: InviteBean) {
        super.convert(holder, item)
        holder.setImageResource(R.id.icon, item.iconRes)
        holder.setText(R.id.text, item.name)
    }
}

/*
 * Binds reward steps as a progress track: each row shows its message, either a number or a select
 * icon, and a connecting line on each side.
 */
package com.meltara.speech.adapter;

import com.meltara.speech.base.BaseRecyclerAdapter;
import com.meltara.speech.base.BaseRecyclerAdapter.BaseViewHolder2;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageRewardList;

public class RedPacketProgressItem extends BaseRecyclerAdapter {

    public RedPacketProgressItem() {
        super(R.layout.xlx_voice_redpacket_landing_progress_item);
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, Object item) {
        OverPageRewardList data = (OverPageRewardList) item;
        boolean firstPosition = 0 == holder.getAdapterPosition();
        // items is the adapter's own list. With three steps, position 0 hides its left line and
        // number and shows the select icon, and positions 1 and 2 show "2" and "3". Position 2
        // also hides its right line, and a single step hides both lines.
        boolean lastPosition = (items.size()-1) == holder.getAdapterPosition();

        holder.setHidden(R.id.xlx_voice_vv_left_line, firstPosition);
        holder.setHidden(R.id.xlx_voice_tv_index, firstPosition);
        holder.setHidden(R.id.xlx_voice_iv_select, !firstPosition);
        holder.setHidden(R.id.xlx_voice_vv_right_line, lastPosition);
        holder.setText2(R.id.xlx_voice_tv_index, String.valueOf(holder.getAdapterPosition()+1));
        holder.setText2(R.id.xlx_voice_tv_progress_title, data.getMessage());
    }
}

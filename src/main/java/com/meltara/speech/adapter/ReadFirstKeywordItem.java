/*
 * Binds keyword strings into rows, giving the first row one background drawable and every later
 * row another.
 */
package com.meltara.speech.adapter;

import com.meltara.speech.base.BaseRecyclerAdapter;
import com.meltara.speech.base.BaseRecyclerAdapter.BaseViewHolder2;
import com.meltara.speech.voicereadsdk.R;

public class ReadFirstKeywordItem extends BaseRecyclerAdapter {

    public ReadFirstKeywordItem() {
        super(R.layout.xlx_voice_item_read_first_keyword);
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, Object item) {
        String keyword = (String) item;
        holder.setText2(R.id.xlx_voice_tv_keyword, keyword);
        // Position 0 takes the first drawable; in a list of three keywords, positions 1 and 2
        // share the second.
        int resId = 0 == holder.getAdapterPosition() ? R.drawable.xlx_voice_landing_redpacket_keyword_normal : R.drawable.xlx_voice_landing_redpacket_keyword_select;
        holder.getView(R.id.xlx_voice_root_layout).setBackgroundResource(resId);
    }
}

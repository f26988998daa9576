/*
 * Binds poster URL strings into the TikTok-style item layout; the base adapter inflates that
 * layout and calls bindItem, which hands the URL to the shared image loader.
 */
package com.meltara.speech.adapter;

import android.widget.ImageView;

import com.meltara.speech.base.BaseRecyclerAdapter;
import com.meltara.speech.download.ImageLoaderUtil;
import com.meltara.speech.voicereadsdk.R;

/**
 *  抖音样式配图 Adapter
 */
public class TikTokPosterAdapter extends BaseRecyclerAdapter<String> {

    @Override
    public void bindItem(BaseViewHolder2 holder, String posterUrl) {

        ImageView xlx_voice_detail_ad_poster = holder.getView(R.id.xlx_voice_detail_ad_poster);

        // No default drawable is passed here, unlike the other poster adapter.
        ImageLoaderUtil.getImageLoader().loadImage(xlx_voice_detail_ad_poster.getContext(),
                posterUrl,
                xlx_voice_detail_ad_poster);
    }

    public TikTokPosterAdapter() {
        super(R.layout.xlx_voice_tiktok_poster_item);
    }
}

/*
 * Shows each poster URL as an image: the base adapter inflates the item layout and calls bindItem
 * for each position, which passes the URL to the shared image loader.
 */
package com.meltara.speech.adapter;

import android.widget.ImageView;

import com.meltara.speech.base.BaseRecyclerAdapter;
import com.meltara.speech.download.ImageLoaderUtil;
import com.meltara.speech.voicereadsdk.R;

/**
 *  配图 Adapter
 */
public class PosterAdapter extends BaseRecyclerAdapter<String> {

    @Override
    public void bindItem(BaseViewHolder2 holder, String posterUrl) {

        ImageView xlx_voice_detail_ad_poster = holder.getView(R.id.xlx_voice_detail_ad_poster);

        // Unlike the TikTok-style adapter, this call also passes a default drawable resource as an
        // extra argument.
        ImageLoaderUtil.getImageLoader().loadImage(
                xlx_voice_detail_ad_poster.getContext(),
                posterUrl,
                xlx_voice_detail_ad_poster,
                R.drawable.xlx_voice_packet_default_bg);
    }

    public PosterAdapter() {
        super(R.layout.xlx_voice_poster_item);
    }
}

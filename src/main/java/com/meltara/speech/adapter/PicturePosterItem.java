/*
 * Binds each item, an image source string, into the poster view of a full-size poster layout whose
 * inflation is left to BaseRecyclerAdapter.
 */
package com.meltara.speech.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.meltara.speech.base.BaseRecyclerAdapter;
import com.meltara.speech.base.BaseRecyclerAdapter.BaseViewHolder2;
import com.meltara.speech.download.ImageLoaderUtil;
import com.meltara.speech.voicereadsdk.R;

public class PicturePosterItem extends BaseRecyclerAdapter {

    public PicturePosterItem() {
        super(R.layout.xlx_voice_picture_full_poster_item);
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, Object item) {
        // Every item must be a String, or this cast throws ClassCastException.
        String pictureSrc = (String) item;
        ImageView imageView = (ImageView) holder.getView(R.id.xlx_voice_detail_ad_poster);
        // The adapter holds no context, so it takes one from the row's view.
        Context context = imageView.getContext();
        ImageLoaderUtil.getImageLoader().loadImage(context, pictureSrc, imageView);
    }
}

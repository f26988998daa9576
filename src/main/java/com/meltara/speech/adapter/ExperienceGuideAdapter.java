/*
 * Shows a horizontal or vertical list of guide posters, one rounded image per material, for a
 * RecyclerView. Each row is inflated from one layout, and its holder looks up the poster view
 * once. Binding then picks a GIF or a static image loader from the material's type. The context
 * captured while creating rows is shared with binding, so rows must be created before they are
 * bound.
 */
package com.meltara.speech.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.download.ImageLoaderUtil;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.MultipleRewardExperienceGuideMaterial;
import com.meltara.speech.voicereadsdk.ui.widget.XzVoiceRoundImageView;

import java.util.List;

public class ExperienceGuideAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<MultipleRewardExperienceGuideMaterial> materials;

    public ExperienceGuideAdapter(List<MultipleRewardExperienceGuideMaterial> materials) {
        this.materials = materials;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept so onBindViewHolder can hand a context to the image loader; RecyclerView always
        // creates a holder before binding it.
        this.context = parent.getContext();

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.xlx_voice_layout_experience_guide, parent,false);
        return new ExperienceGuideHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExperienceGuideHolder experienceGuideHolder = (ExperienceGuideHolder)holder;
        // The position stays within getItemCount, so the list must not change without notifying
        // the adapter.
        MultipleRewardExperienceGuideMaterial item = materials.get(position);

        // A type of "2" selects the GIF loader, and any other value falls through to the static
        // loader.
        if (item.getMaterialType().equals("2")) {
            // gif
            ImageLoaderUtil.getImageLoader().loadGifImage(context, item.getMaterialSrc(), experienceGuideHolder.posterImage);
        } else {
            ImageLoaderUtil.getImageLoader().loadImage(context, item.getMaterialSrc(), experienceGuideHolder.posterImage);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder never reads from it.
        return materials == null ? 0 : materials.size();
    }

    public class ExperienceGuideHolder extends RecyclerView.ViewHolder {
        public XzVoiceRoundImageView posterImage;

        public ExperienceGuideHolder(@NonNull View itemView) {
            super(itemView);
            // The poster view is looked up once per holder, not on every bind.
            posterImage = itemView.findViewById(R.id.xlx_voice_detail_ad_poster);
        }

    }
}

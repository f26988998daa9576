/*
 * Shows a list of tag strings as text rows in a RecyclerView, inflating one layout per row and
 * writing the tag at each position into that row's text view.
 */
package com.meltara.speech.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;

import java.util.List;

/**
 * Description : 标签 Adapter
 */
public class TagAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list is kept by reference, so later changes to it only show after the adapter
     * is notified.
     */
    public List<String> tags;

    public TagAdapter(List<String> tags) {
        this.tags = tags;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder never reaches tags.get on it.
        return tags == null ? 0 : tags.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // 加载布局文件
        View view = inflater.inflate(R.layout.xlx_voice_layout_live_tag, parent, false);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates TagViewHolder.
        TagViewHolder tagViewHolder = (TagViewHolder) holder;
        String tag = tags.get(position);
        // 设置文本内容
        tagViewHolder.tagText.setText(tag);
    }


    public class TagViewHolder extends RecyclerView.ViewHolder {
        public TextView tagText;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            // The text view is found once per holder and reused on every rebind.
            tagText = itemView.findViewById(R.id.xlx_voice_tv_tag);
        }
    }

}

/*
 * Forwards a debounced child-view click to the adapter's item listener, together with the bound
 * holder's current position.
 */
package com.meltara.speech.base;

import android.view.View;

import com.meltara.speech.download.DebouncedClickListener;

public class PhraseClickListener extends DebouncedClickListener {

    public final BaseRecyclerAdapter adapter;
    public final BaseRecyclerAdapter.BaseViewHolder2 holder;

    public PhraseClickListener(BaseRecyclerAdapter adapter, BaseRecyclerAdapter.BaseViewHolder2 holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onDebouncedClick(View view) {
        // Read at click time, so it follows moves of the row; it can be RecyclerView.NO_POSITION
        // once the row has been removed.
        int position = holder.getAdapterPosition();
        if (adapter.clickListener != null) {
            adapter.clickListener.onItemChildClick(position, view);
        }
    }
}

/*
 * Generic RecyclerView adapter that inflates one layout for every row, holds the rows in a list
 * and leaves filling each row to a subclass's bindItem. Click ids and the listener must be
 * registered before rows are created, because onCreateViewHolder attaches a PhraseClickListener to
 * each matching child view once per holder. That listener finds the row position at click time.
 * BaseViewHolder2 caches child view lookups by id.
 */
package com.meltara.speech.base;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class BaseRecyclerAdapter<D> extends RecyclerView.Adapter {

    /**
     * PhraseClickListener hands a click on one of clickViewIds to this.
     */
    public interface ItemClickListener {
        void onItemChildClick(int position, View view);
    }
    /**
     * Read when holders are created and again on each click, so setting it after rows exist adds
     * no click wiring to those rows.
     */
    public ItemClickListener clickListener;
    @LayoutRes
    public int layoutId;
    public List<D> items;
    /**
     * A set, so an id added twice is wired only once, and ids keep their insertion order.
     */
    public LinkedHashSet<Integer> clickViewIds = new LinkedHashSet<>();

    public BaseRecyclerAdapter(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
        items = new ArrayList<>();
    }

    /**
     * 改变Items
     */
    public void setItems(List<D> items) {
        if (items == null) {
            // Null clears the held list in place instead of replacing it.
            this.items.clear();
        } else {
            // Keeps the caller's list itself, not a copy, so the adapter reads any later changes
            // the caller makes to it.
            this.items = items;
        }
        notifyDataSetChanged();
    }

    public void addClickIds(int... ids) {
        for (int id : ids) {
            clickViewIds.add(id);
        }
    }

    public D getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItemClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder2 viewHolder = (BaseViewHolder2) holder;
        bindItem(viewHolder, items.get(position));
    }

    public abstract void bindItem(BaseViewHolder2 vh, D item);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        BaseViewHolder2 vh = new BaseViewHolder2(inflater.inflate(layoutId, parent, false));
        if (clickListener != null) {
            for (Integer id : clickViewIds) {
                View clickView = vh.itemView.findViewById(id);
                if (clickView != null) {
                    clickView.setOnClickListener(new PhraseClickListener(BaseRecyclerAdapter.this, vh));
                }
            }
        }
        return vh;
    }


    public static class BaseViewHolder2 extends RecyclerView.ViewHolder {
        public SparseArray<View> views = new SparseArray<>();

        public BaseViewHolder2(@NonNull View itemView) {
            super(itemView);
        }

        public <V extends View> V getView(@IdRes int id) {
            View view = views.get(id);
            // A missing id stores null, so that id is looked up again on the next call.
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }

            // Unchecked cast: if the view is not the requested type, a ClassCastException is
            // thrown at the caller's assignment.
            return (V) view;
        }

        public BaseViewHolder2 setText2(@IdRes int id, CharSequence text) {
            TextView tv = getView(id);
            tv.setText(text);
            return this;
        }

        public BaseViewHolder2 setHidden(@IdRes int id, boolean hidden) {
            View view = getView(id);
            // GONE rather than INVISIBLE, so a hidden view takes no layout space.
            view.setVisibility(hidden ? View.GONE : View.VISIBLE);
            return this;
        }
    }
}

/*
 * Debounced click handler that removes a fixed child group from a fixed parent group; removeView
 * does nothing for a child that is no longer attached.
 */
package com.meltara.speech.download;

import android.view.View;
import android.view.ViewGroup;

public class RemoveViewOnClick extends DebouncedClickListener {

    public final ViewGroup parent;
    public final ViewGroup child;

    public RemoveViewOnClick(ViewGroup parent, ViewGroup child) {
        this.parent = parent;
        this.child = child;
    }

    @Override
    public void onDebouncedClick(View v) {
        parent.removeView(child);
    }

}

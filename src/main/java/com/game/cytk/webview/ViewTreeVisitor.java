/*
 * Walks a view hierarchy depth-first, passing each descendant, but not the root, to onView before
 * descending into it.
 */
package com.game.cytk.webview;

import android.view.View;
import android.view.ViewGroup;

public class ViewTreeVisitor {
    private final Callback2 callback;
    /**
     * Counts nested traverse calls. It drops back to zero only when the top call ends, so
     * onGroupEnd fires once per walk, with the original root.
     */
    private int depth = 0;

    private ViewTreeVisitor(Callback2 callback) {
        this.callback = callback;
    }

    public static ViewTreeVisitor create(Callback2 callback) {
        return new ViewTreeVisitor(callback);
    }

    public void traverse(ViewGroup root) {
        int childCount = root.getChildCount();
        depth++;
        for (int i = 0; i < childCount; i++) {
            View child = root.getChildAt(i);
            callback.onView(child);
            if (child instanceof ViewGroup) {
                traverse((ViewGroup) child);
            }
        }
        depth--;
        if (depth == 0) {
            callback.onGroupEnd(root);
        }
    }

    public static interface Callback2 {
        void onView(View current);
        void onGroupEnd(ViewGroup end);
    }
}

/*
 * Binds the dialog_cofing layout, whose ConstraintLayout root must contain a TextView with ID
 * content_tv. Both inflate overloads build the layout and call bind, which looks up the single
 * child, throws if it is absent, and wraps it with the root.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.game.cytk.R;

public final class DialogCofingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView contentTv;

    private DialogCofingBinding(@NonNull ConstraintLayout rootParam,
            @NonNull TextView contentTvParam) {
        rootView = rootParam;
        this.contentTv = contentTvParam;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCofingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCofingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that the inflated view itself is returned for bind;
        // attaching happens separately below.
        View root = inflater.inflate(R.layout.dialog_cofing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCofingBinding bind(@NonNull View rootView) {
        int id;
        // With one required view, the labeled block exits only when content_tv is not found, and
        // id then names it in the exception.
        missingId: {
            id = R.id.content_tv;
            TextView contentTv = rootView.findViewById(id);
            if (contentTv == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new DialogCofingBinding((ConstraintLayout) rootView, contentTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

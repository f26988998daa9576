/*
 * Binds the dialog_cpl_rule layout, exposing its ConstraintLayout root and five required children:
 * a LinearLayout, a ScrollView, a TextView and two ImageViews. Callers get an instance from
 * inflate, which builds the layout, or from bind when the view tree already exists. Both routes
 * end in the same lookup sequence.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.game.cytk.R;

public final class DialogCplRuleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout adLayout;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final ScrollView contentSv;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final ImageView cplRuleIv;

    private DialogCplRuleBinding(@NonNull ConstraintLayout rootParam,
            @NonNull LinearLayout adLayoutParam, @NonNull ImageView closeIvParam,
            @NonNull ScrollView contentSvParam, @NonNull TextView contentTvParam,
            @NonNull ImageView cplRuleIvParam) {
        rootView = rootParam;
        this.adLayout = adLayoutParam;
        this.closeIv = closeIvParam;
        this.contentSv = contentSvParam;
        this.contentTv = contentTvParam;
        this.cplRuleIv = cplRuleIvParam;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The single-argument form uses no parent and does not attach; the caller places getRoot into
     * a dialog or container.
     */
    @NonNull
    public static DialogCplRuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCplRuleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, this returns the inflated root rather than the parent;
        // attaching, if asked for, is done by addView below.
        View root = inflater.inflate(R.layout.dialog_cpl_rule, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCplRuleBinding bind(@NonNull View rootView) {
        int id;
        // IDs are checked in the order adLayout, close_iv, content_sv, content_tv, cpl_rule_iv,
        // and the first null breaks out with id still holding that ID. If close_iv and content_tv
        // are both absent, only close_iv is reported.
        missingId: {
            id = R.id.adLayout;
            LinearLayout adLayout = rootView.findViewById(id);
            if (adLayout == null) {
                break missingId;
            }

            id = R.id.close_iv;
            ImageView closeIv = rootView.findViewById(id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.content_sv;
            ScrollView contentSv = rootView.findViewById(id);
            if (contentSv == null) {
                break missingId;
            }

            id = R.id.content_tv;
            TextView contentTv = rootView.findViewById(id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.cpl_rule_iv;
            ImageView cplRuleIv = rootView.findViewById(id);
            if (cplRuleIv == null) {
                break missingId;
            }

            // All five children were found; the root must also be a ConstraintLayout, or the cast
            // throws ClassCastException.
            return new DialogCplRuleBinding((ConstraintLayout) rootView, adLayout, closeIv,
                    contentSv, contentTv, cplRuleIv);
        }
        // Converts the missing ID to its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

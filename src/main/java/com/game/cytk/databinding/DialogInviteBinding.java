/*
 * Binds the dialog_invite layout: a ConstraintLayout root with a FrameLayout, a RadiusTextView, a
 * LinearLayout and a RecyclerView, all required. inflate builds the tree and calls bind, which
 * looks up each child by ID. bind throws with the name of the first absent ID, and otherwise
 * stores the children in final fields.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.game.cytk.R;
import com.game.cytk.widegt.RadiusTextView;

public final class DialogInviteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed FrameLayout here, while the same adLayout ID is bound as a LinearLayout in
     * DialogCplRuleBinding and DialogHomeMaxRewardBinding; each binding follows its own layout.
     */
    @NonNull
    public final FrameLayout adLayout;

    @NonNull
    public final RadiusTextView btnCancel;

    @NonNull
    public final LinearLayout llShare;

    @NonNull
    public final RecyclerView rvList;

    private DialogInviteBinding(@NonNull ConstraintLayout rootParam,
            @NonNull FrameLayout adLayoutParam, @NonNull RadiusTextView btnCancelParam,
            @NonNull LinearLayout llShareParam, @NonNull RecyclerView rvListParam) {
        rootView = rootParam;
        this.adLayout = adLayoutParam;
        this.btnCancel = btnCancelParam;
        this.llShare = llShareParam;
        this.rvList = rvListParam;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInviteBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInviteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the dialog's own root for bind.
        View root = inflater.inflate(R.layout.dialog_invite, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if parent is null while attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInviteBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is adLayout, btn_cancel, ll_share, rv_list; the block exits at the first
        // null with id set to that entry.
        missingId: {
            id = R.id.adLayout;
            FrameLayout adLayout = rootView.findViewById(id);
            if (adLayout == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            RadiusTextView btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.ll_share;
            LinearLayout llShare = rootView.findViewById(id);
            if (llShare == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = rootView.findViewById(id);
            if (rvList == null) {
                break missingId;
            }

            // Only reached with all four children found; a root that is not a ConstraintLayout
            // fails the cast.
            return new DialogInviteBinding((ConstraintLayout) rootView, adLayout, btnCancel,
                    llShare, rvList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

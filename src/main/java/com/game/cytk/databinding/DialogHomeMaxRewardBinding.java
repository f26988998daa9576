/*
 * Binds the dialog_home_max_reward layout, giving typed, final access to its ConstraintLayout root
 * and five required children. bind resolves each child by ID in a fixed order and builds the
 * instance only when all are present. The inflate overloads create the view tree first and then
 * delegate to bind, so both routes apply the same checks.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.game.cytk.R;
import com.game.cytk.widegt.MultipleTextView;

public final class DialogHomeMaxRewardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout adLayout;

    /**
     * Declared as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View bg;

    @NonNull
    public final TextView btn;

    @NonNull
    public final ImageView iconClose;

    @NonNull
    public final MultipleTextView tvRewardAmount;

    private DialogHomeMaxRewardBinding(@NonNull ConstraintLayout rootParam,
            @NonNull LinearLayout adLayoutParam, @NonNull View bgParam, @NonNull TextView btnParam,
            @NonNull ImageView iconCloseParam, @NonNull MultipleTextView tvRewardAmountParam) {
        rootView = rootParam;
        this.adLayout = adLayoutParam;
        this.bg = bgParam;
        this.btn = btnParam;
        this.iconClose = iconCloseParam;
        this.tvRewardAmount = tvRewardAmountParam;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and attaches nothing; the caller must add getRoot itself.
     */
    @NonNull
    public static DialogHomeMaxRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHomeMaxRewardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the return value stays the inflated layout, which bind needs as
        // its search root.
        View root = inflater.inflate(R.layout.dialog_home_max_reward, parent, false);
        // parent must be non-null when this branch runs, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHomeMaxRewardBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up; on a break it identifies the absent view.
        int id;
        missingId: {
            id = R.id.adLayout;
            LinearLayout adLayout = rootView.findViewById(id);
            if (adLayout == null) {
                break missingId;
            }

            id = R.id.bg;
            View bg = rootView.findViewById(id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.btn;
            TextView btn = rootView.findViewById(id);
            if (btn == null) {
                break missingId;
            }

            id = R.id.icon_close;
            ImageView iconClose = rootView.findViewById(id);
            if (iconClose == null) {
                break missingId;
            }

            id = R.id.tv_reward_amount;
            // findViewById's generic return is inferred as MultipleTextView, so a view with this
            // ID of an incompatible type would throw ClassCastException here.
            MultipleTextView tvRewardAmount = rootView.findViewById(id);
            if (tvRewardAmount == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed; the root must be a ConstraintLayout for
            // the cast to pass.
            return new DialogHomeMaxRewardBinding((ConstraintLayout) rootView, adLayout, bg, btn,
                    iconClose, tvRewardAmount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

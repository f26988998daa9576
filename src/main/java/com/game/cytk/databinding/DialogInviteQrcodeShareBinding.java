/*
 * Binds the dialog_invite_qrcode_share layout, exposing its ConstraintLayout root and nine
 * required descendants, including two nested ConstraintLayouts, a RecyclerView and several custom
 * view types. Both inflate overloads inflate the layout and pass its root to bind. bind searches
 * the root's subtree by ID in a fixed order and throws on the first absent view. Otherwise it
 * builds an immutable holder through the private constructor.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dallanor.common.widegt.NoPaddingTextView;
import com.game.cytk.R;
import com.game.cytk.widegt.MultipleTextView;
import com.game.cytk.widegt.RadiusImageView;

public final class DialogInviteQrcodeShareBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bgBottom;

    /**
     * Typed as TextView here, while the same btn_cancel ID is bound as a RadiusTextView in
     * DialogInviteBinding; the type follows each layout's declaration.
     */
    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final ConstraintLayout clShare;

    @NonNull
    public final RadiusImageView iconUser;

    @NonNull
    public final ImageView ivQrcode;

    @NonNull
    public final RecyclerView rvList;

    /**
     * Plain View, so no widget-specific API is available through this field.
     */
    @NonNull
    public final View split;

    @NonNull
    public final MultipleTextView tvMoney;

    @NonNull
    public final NoPaddingTextView tvUserName;

    /**
     * Private: bind is the only caller, and it has already checked that none of these arguments is
     * null.
     */
    private DialogInviteQrcodeShareBinding(@NonNull ConstraintLayout rootParam,
            @NonNull ConstraintLayout bgBottomParam, @NonNull TextView btnCancelParam,
            @NonNull ConstraintLayout clShareParam, @NonNull RadiusImageView iconUserParam,
            @NonNull ImageView ivQrcodeParam, @NonNull RecyclerView rvListParam,
            @NonNull View splitParam, @NonNull MultipleTextView tvMoneyParam,
            @NonNull NoPaddingTextView tvUserNameParam) {
        rootView = rootParam;
        this.bgBottom = bgBottomParam;
        this.btnCancel = btnCancelParam;
        this.clShare = clShareParam;
        this.iconUser = iconUserParam;
        this.ivQrcode = ivQrcodeParam;
        this.rvList = rvListParam;
        this.split = splitParam;
        this.tvMoney = tvMoneyParam;
        this.tvUserName = tvUserNameParam;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a detached instance; the caller adds getRoot to a dialog or parent.
     */
    @NonNull
    public static DialogInviteQrcodeShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInviteQrcodeShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false resolves the root's layout params against it but
        // keeps the inflated view as the return value, which bind requires.
        View root = inflater.inflate(R.layout.dialog_invite_qrcode_share, parent, false);
        // If attachToParent is true and parent is null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInviteQrcodeShareBinding bind(@NonNull View rootView) {
        int id;
        // Nine lookups run in order from bg_bottom through tv_user_name, and each sets id before
        // searching, so a break leaves id on the first view not found. For example, if only
        // iv_qrcode is absent, the first four lookups succeed, the fifth breaks, and the message
        // names iv_qrcode.
        missingId: {
            id = R.id.bg_bottom;
            // findViewById also searches nested levels, so these views need not be direct children
            // of the root.
            ConstraintLayout bgBottom = rootView.findViewById(id);
            if (bgBottom == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            TextView btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.cl_share;
            ConstraintLayout clShare = rootView.findViewById(id);
            if (clShare == null) {
                break missingId;
            }

            id = R.id.icon_user;
            RadiusImageView iconUser = rootView.findViewById(id);
            if (iconUser == null) {
                break missingId;
            }

            id = R.id.iv_qrcode;
            ImageView ivQrcode = rootView.findViewById(id);
            if (ivQrcode == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = rootView.findViewById(id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.split;
            View split = rootView.findViewById(id);
            if (split == null) {
                break missingId;
            }

            id = R.id.tv_money;
            MultipleTextView tvMoney = rootView.findViewById(id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            NoPaddingTextView tvUserName = rootView.findViewById(id);
            if (tvUserName == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the passed view is a
            // ConstraintLayout.
            return new DialogInviteQrcodeShareBinding((ConstraintLayout) rootView, bgBottom,
                    btnCancel, clShare, iconUser, ivQrcode, rvList, split, tvMoney, tvUserName);
        }
        // Builds the exception message from the resource name of the ID, in package:type/entry
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

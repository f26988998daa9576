/*
 * Wraps the fragment_my layout: a ConstraintLayout root plus 20 child views, among them music and
 * sound CheckBoxes with their icons and labels, a RecyclerView, a NestedScrollView and the
 * agreement and policy texts. inflate reads the layout and hands its root to bind; bind resolves
 * each id in turn and builds the object only when none is missing, otherwise it throws naming the
 * first absent id.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dallanor.common.widegt.NoPaddingTextView;
import com.game.cytk.R;
import com.game.cytk.widegt.RadiusImageView;

/**
 * Holds the live widgets rather than snapshots, so reading a CheckBox's checked state through this
 * binding reflects whatever the user last set.
 */
public final class FragmentMyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The id behind this field is adLayout in camelCase, unlike the other snake_case ids, so the
     * field name matches it directly instead of being converted from underscores.
     */
    @NonNull
    public final LinearLayout adLayout;

    @NonNull
    public final ImageView iconBack;

    @NonNull
    public final RadiusImageView iconUser;

    /**
     * iconUserBg, musicView and settingBgView are typed as plain View, so bind accepts any view
     * class at those ids and checks only that they exist.
     */
    @NonNull
    public final View iconUserBg;

    @NonNull
    public final CheckBox musicCheck;

    @NonNull
    public final ImageView musicIcon;

    @NonNull
    public final TextView musicText;

    @NonNull
    public final View musicView;

    @NonNull
    public final NoPaddingTextView privacyPolicyTv;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final View settingBgView;

    @NonNull
    public final CheckBox soundCheck;

    @NonNull
    public final ImageView soundIcon;

    @NonNull
    public final TextView soundText;

    @NonNull
    public final ImageView titleIv;

    @NonNull
    public final NoPaddingTextView tvIdHead;

    @NonNull
    public final NoPaddingTextView tvUserId;

    @NonNull
    public final NoPaddingTextView tvUserName;

    @NonNull
    public final NoPaddingTextView userAgreementTv;

    /**
     * Only bind calls this; arguments arrive in the same order as the lookups and are stored
     * without further checks.
     */
    private FragmentMyBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adLayout,
            @NonNull ImageView iconBack, @NonNull RadiusImageView iconUser,
            @NonNull View iconUserBg, @NonNull CheckBox musicCheck, @NonNull ImageView musicIcon,
            @NonNull TextView musicText, @NonNull View musicView,
            @NonNull NoPaddingTextView privacyPolicyTv, @NonNull RecyclerView rvList,
            @NonNull NestedScrollView scrollView, @NonNull View settingBgView,
            @NonNull CheckBox soundCheck, @NonNull ImageView soundIcon, @NonNull TextView soundText,
            @NonNull ImageView titleIv, @NonNull NoPaddingTextView tvIdHead,
            @NonNull NoPaddingTextView tvUserId, @NonNull NoPaddingTextView tvUserName,
            @NonNull NoPaddingTextView userAgreementTv) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.iconBack = iconBack;
        this.iconUser = iconUser;
        this.iconUserBg = iconUserBg;
        this.musicCheck = musicCheck;
        this.musicIcon = musicIcon;
        this.musicText = musicText;
        this.musicView = musicView;
        this.privacyPolicyTv = privacyPolicyTv;
        this.rvList = rvList;
        this.scrollView = scrollView;
        this.settingBgView = settingBgView;
        this.soundCheck = soundCheck;
        this.soundIcon = soundIcon;
        this.soundText = soundText;
        this.titleIv = titleIv;
        this.tvIdHead = tvIdHead;
        this.tvUserId = tvUserId;
        this.tvUserName = tvUserName;
        this.userAgreementTv = userAgreementTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the returned root has no container layout
     * params and must be placed by the caller.
     */
    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attachToRoot false lets the root pick up that container's
        // layout params yet keeps the inflated root, not parent, as the view handed to bind.
        View root = inflater.inflate(R.layout.fragment_my, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a view inflated elsewhere; the lookup order decides which id is reported when
     * several views are absent.
     */
    @NonNull
    public static FragmentMyBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this block straight to the throw, skipping the
        // remaining lookups and the constructor call.
        missingId: {
            id = R.id.adLayout;
            LinearLayout adLayout = rootView.findViewById(id);
            if (adLayout == null) {
                break missingId;
            }
            id = R.id.icon_back;
            ImageView iconBack = rootView.findViewById(id);
            if (iconBack == null) {
                break missingId;
            }
            id = R.id.icon_user;
            RadiusImageView iconUser = rootView.findViewById(id);
            if (iconUser == null) {
                break missingId;
            }
            id = R.id.icon_user_bg;
            View iconUserBg = rootView.findViewById(id);
            if (iconUserBg == null) {
                break missingId;
            }
            id = R.id.music_check;
            CheckBox musicCheck = rootView.findViewById(id);
            if (musicCheck == null) {
                break missingId;
            }
            id = R.id.music_icon;
            ImageView musicIcon = rootView.findViewById(id);
            if (musicIcon == null) {
                break missingId;
            }
            id = R.id.music_text;
            TextView musicText = rootView.findViewById(id);
            if (musicText == null) {
                break missingId;
            }
            id = R.id.music_view;
            View musicView = rootView.findViewById(id);
            if (musicView == null) {
                break missingId;
            }
            id = R.id.privacy_policy_tv;
            NoPaddingTextView privacyPolicyTv = rootView.findViewById(id);
            if (privacyPolicyTv == null) {
                break missingId;
            }
            id = R.id.rv_list;
            // The assignment casts the generic lookup result, so a view at rv_list that is not a
            // RecyclerView throws ClassCastException rather than the missing-view error.
            RecyclerView rvList = rootView.findViewById(id);
            if (rvList == null) {
                break missingId;
            }
            id = R.id.scroll_view;
            NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.setting_bg_view;
            View settingBgView = rootView.findViewById(id);
            if (settingBgView == null) {
                break missingId;
            }
            id = R.id.sound_check;
            CheckBox soundCheck = rootView.findViewById(id);
            if (soundCheck == null) {
                break missingId;
            }
            id = R.id.sound_icon;
            ImageView soundIcon = rootView.findViewById(id);
            if (soundIcon == null) {
                break missingId;
            }
            id = R.id.sound_text;
            TextView soundText = rootView.findViewById(id);
            if (soundText == null) {
                break missingId;
            }
            id = R.id.title_iv;
            ImageView titleIv = rootView.findViewById(id);
            if (titleIv == null) {
                break missingId;
            }
            id = R.id.tv_id_head;
            NoPaddingTextView tvIdHead = rootView.findViewById(id);
            if (tvIdHead == null) {
                break missingId;
            }
            id = R.id.tv_user_id;
            NoPaddingTextView tvUserId = rootView.findViewById(id);
            if (tvUserId == null) {
                break missingId;
            }
            id = R.id.tv_user_name;
            NoPaddingTextView tvUserName = rootView.findViewById(id);
            if (tvUserName == null) {
                break missingId;
            }
            id = R.id.user_agreement_tv;
            NoPaddingTextView userAgreementTv = rootView.findViewById(id);
            if (userAgreementTv == null) {
                break missingId;
            }
            // Runs only after all 20 lookups succeed; the cast throws ClassCastException if the
            // passed root is not a ConstraintLayout.
            return new FragmentMyBinding((ConstraintLayout) rootView, adLayout, iconBack, iconUser,
                    iconUserBg, musicCheck, musicIcon, musicText, musicView, privacyPolicyTv,
                    rvList, scrollView, settingBgView, soundCheck, soundIcon, soundText, titleIv,
                    tvIdHead, tvUserId, tvUserName, userAgreementTv);
        }
        // If music_check were the first view not found, id would still hold its value here and the
        // message would end with ":id/music_check" after the package name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

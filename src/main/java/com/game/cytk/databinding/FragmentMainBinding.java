/*
 * Turns the fragment_main layout into one object holding typed, non-null references to its root
 * ConstraintLayout and 24 child views, from the answer-count row and top-bar texts to a WebView.
 * Callers either use one of the two inflate overloads, which end in bind, or pass an already
 * inflated view straight to bind. bind looks up every view by id in a fixed order and calls the
 * private constructor only once all are found, so a FragmentMainBinding never exists with a
 * missing field.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dallanor.common.widegt.NoPaddingTextView;
import com.game.cytk.R;
import com.game.cytk.widegt.RadiusImageView;

/**
 * Every field is final and assigned once, so a binding keeps pointing at the same view objects for
 * its whole life; it stores references to the views and does not own them.
 */
public final class FragmentMainBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; its type is ConstraintLayout because bind
     * casts the view it receives to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field is the child with the matching id in fragment_main, typed to the class
     * bind assigns it to, so a RadiusImageView or NoPaddingTextView field needs that class or a
     * subclass at its id.
     */
    @NonNull
    public final ImageView answerCountIv;

    @NonNull
    public final LinearLayout answerCountLayout;

    @NonNull
    public final ProgressBar answerCountPb;

    @NonNull
    public final TextView answerCountTv;

    @NonNull
    public final ImageView bgTop;

    @NonNull
    public final ImageView btnShare;

    @NonNull
    public final ImageView btnTopWithdrawal;

    @NonNull
    public final ImageView goldIv;

    @NonNull
    public final RadiusImageView iconUser;

    @NonNull
    public final ImageView lottieBtn;

    @NonNull
    public final TextView lottieBtn1;

    @NonNull
    public final ImageView moveRedIv;

    @NonNull
    public final ImageView onLineCloseIv;

    @NonNull
    public final ImageView onLineIv;

    @NonNull
    public final ImageView promptIv;

    @NonNull
    public final ImageView taskIv;

    @NonNull
    public final NoPaddingTextView tvIdHead;

    @NonNull
    public final TextView tvTopCoin;

    @NonNull
    public final TextView tvTopEarnTime;

    @NonNull
    public final TextView tvTopMoney;

    @NonNull
    public final NoPaddingTextView tvUserId;

    @NonNull
    public final NoPaddingTextView tvUserName;

    @NonNull
    public final RelativeLayout userInfoLayout;

    @NonNull
    public final WebView webView;

    /**
     * Private so that bind is the only way to build a binding; it stores what it receives without
     * checks, relying on bind having already rejected every null.
     */
    private FragmentMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView answerCountIv, @NonNull LinearLayout answerCountLayout,
            @NonNull ProgressBar answerCountPb, @NonNull TextView answerCountTv,
            @NonNull ImageView bgTop, @NonNull ImageView btnShare,
            @NonNull ImageView btnTopWithdrawal, @NonNull ImageView goldIv,
            @NonNull RadiusImageView iconUser, @NonNull ImageView lottieBtn,
            @NonNull TextView lottieBtn1, @NonNull ImageView moveRedIv,
            @NonNull ImageView onLineCloseIv, @NonNull ImageView onLineIv,
            @NonNull ImageView promptIv, @NonNull ImageView taskIv,
            @NonNull NoPaddingTextView tvIdHead, @NonNull TextView tvTopCoin,
            @NonNull TextView tvTopEarnTime, @NonNull TextView tvTopMoney,
            @NonNull NoPaddingTextView tvUserId, @NonNull NoPaddingTextView tvUserName,
            @NonNull RelativeLayout userInfoLayout, @NonNull WebView webView) {
        this.rootView = rootView;
        this.answerCountIv = answerCountIv;
        this.answerCountLayout = answerCountLayout;
        this.answerCountPb = answerCountPb;
        this.answerCountTv = answerCountTv;
        this.bgTop = bgTop;
        this.btnShare = btnShare;
        this.btnTopWithdrawal = btnTopWithdrawal;
        this.goldIv = goldIv;
        this.iconUser = iconUser;
        this.lottieBtn = lottieBtn;
        this.lottieBtn1 = lottieBtn1;
        this.moveRedIv = moveRedIv;
        this.onLineCloseIv = onLineCloseIv;
        this.onLineIv = onLineIv;
        this.promptIv = promptIv;
        this.taskIv = taskIv;
        this.tvIdHead = tvIdHead;
        this.tvTopCoin = tvTopCoin;
        this.tvTopEarnTime = tvTopEarnTime;
        this.tvTopMoney = tvTopMoney;
        this.tvUserId = tvUserId;
        this.tvUserName = tvUserName;
        this.userInfoLayout = userInfoLayout;
        this.webView = webView;
    }

    /**
     * Returns the same view bind received, already narrowed to ConstraintLayout so callers need no
     * cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container and stays detached until the
     * caller adds it somewhere.
     */
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here: parent is still passed so the root receives layout
        // params built for that container, and attaching happens separately below so the layout's
        // own root, not the parent, is what gets bound.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null or this throws
            // NullPointerException before any binding exists.
            parent.addView(root);
        }
        // Binding runs after attaching, so a missing view throws only once the root is already
        // inside parent.
        return bind(root);
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; after a break it still names the absent view, which the
        // error message reports.
        int id;
        // Labeled block used as a forward jump: each failed lookup breaks out to the throw below,
        // while success leaves only through the return inside, so the code after the block runs
        // only on failure.
        missingId: {
            id = R.id.answer_count_iv;
            // findViewById searches rootView and its descendants, and its generic result is cast
            // on assignment, so a view of the wrong class at this id fails with ClassCastException
            // instead of being reported as missing.
            ImageView answerCountIv = rootView.findViewById(id);
            if (answerCountIv == null) {
                break missingId;
            }
            id = R.id.answer_count_layout;
            LinearLayout answerCountLayout = rootView.findViewById(id);
            if (answerCountLayout == null) {
                break missingId;
            }
            id = R.id.answer_count_pb;
            ProgressBar answerCountPb = rootView.findViewById(id);
            if (answerCountPb == null) {
                break missingId;
            }
            id = R.id.answer_count_tv;
            TextView answerCountTv = rootView.findViewById(id);
            if (answerCountTv == null) {
                break missingId;
            }
            id = R.id.bg_top;
            ImageView bgTop = rootView.findViewById(id);
            if (bgTop == null) {
                break missingId;
            }
            id = R.id.btn_share;
            ImageView btnShare = rootView.findViewById(id);
            if (btnShare == null) {
                break missingId;
            }
            id = R.id.btn_top_withdrawal;
            ImageView btnTopWithdrawal = rootView.findViewById(id);
            if (btnTopWithdrawal == null) {
                break missingId;
            }
            id = R.id.gold_iv;
            ImageView goldIv = rootView.findViewById(id);
            if (goldIv == null) {
                break missingId;
            }
            id = R.id.icon_user;
            RadiusImageView iconUser = rootView.findViewById(id);
            if (iconUser == null) {
                break missingId;
            }
            id = R.id.lottie_btn;
            ImageView lottieBtn = rootView.findViewById(id);
            if (lottieBtn == null) {
                break missingId;
            }
            id = R.id.lottie_btn_1;
            TextView lottieBtn1 = rootView.findViewById(id);
            if (lottieBtn1 == null) {
                break missingId;
            }
            id = R.id.move_red_iv;
            ImageView moveRedIv = rootView.findViewById(id);
            if (moveRedIv == null) {
                break missingId;
            }
            id = R.id.on_line_close_iv;
            ImageView onLineCloseIv = rootView.findViewById(id);
            if (onLineCloseIv == null) {
                break missingId;
            }
            id = R.id.on_line_iv;
            ImageView onLineIv = rootView.findViewById(id);
            if (onLineIv == null) {
                break missingId;
            }
            id = R.id.prompt_iv;
            ImageView promptIv = rootView.findViewById(id);
            if (promptIv == null) {
                break missingId;
            }
            id = R.id.task_iv;
            ImageView taskIv = rootView.findViewById(id);
            if (taskIv == null) {
                break missingId;
            }
            id = R.id.tv_id_head;
            NoPaddingTextView tvIdHead = rootView.findViewById(id);
            if (tvIdHead == null) {
                break missingId;
            }
            id = R.id.tv_top_coin;
            TextView tvTopCoin = rootView.findViewById(id);
            if (tvTopCoin == null) {
                break missingId;
            }
            id = R.id.tv_top_earn_time;
            TextView tvTopEarnTime = rootView.findViewById(id);
            if (tvTopEarnTime == null) {
                break missingId;
            }
            id = R.id.tv_top_money;
            TextView tvTopMoney = rootView.findViewById(id);
            if (tvTopMoney == null) {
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
            id = R.id.user_info_layout;
            RelativeLayout userInfoLayout = rootView.findViewById(id);
            if (userInfoLayout == null) {
                break missingId;
            }
            id = R.id.web_view;
            WebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }
            // Reached only when all 24 lookups were non-null; the cast still fails with
            // ClassCastException if rootView itself is not a ConstraintLayout.
            return new FragmentMainBinding((ConstraintLayout) rootView, answerCountIv,
                    answerCountLayout, answerCountPb, answerCountTv, bgTop, btnShare,
                    btnTopWithdrawal, goldIv, iconUser, lottieBtn, lottieBtn1, moveRedIv,
                    onLineCloseIv, onLineIv, promptIv, taskIv, tvIdHead, tvTopCoin, tvTopEarnTime,
                    tvTopMoney, tvUserId, tvUserName, userInfoLayout, webView);
        }
        // getResourceName gives the package:type/entry form, so if web_view were the first absent
        // view the message would end in ":id/web_view"; the local may share the label's name
        // because labels and variables are separate namespaces in Java.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

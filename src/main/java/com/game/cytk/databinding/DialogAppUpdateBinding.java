/*
 * Holds typed references to the views of the dialog_app_update layout, so callers use fields
 * instead of repeated lookups. Either inflate overload creates the layout and passes its root to
 * bind. bind finds nine required child views by ID, fails on the first one that is absent, and
 * hands them all, with the root, to the private constructor. Every field is final and set once,
 * and getRoot returns the top-level FrameLayout that a dialog or container should display.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.game.cytk.R;

public final class DialogAppUpdateBinding implements ViewBinding {
    /**
     * The view given to bind, cast to FrameLayout; callers reach it only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flProgressbar;

    @NonNull
    public final ProgressBar pbProgressbar;

    @NonNull
    public final RelativeLayout rlOperate;

    @NonNull
    public final TextView tvDownloadFinish;

    @NonNull
    public final TextView tvDownloadProgress;

    @NonNull
    public final TextView tvForceUpdate;

    @NonNull
    public final TextView tvLeftGray;

    @NonNull
    public final TextView tvRightRed;

    @NonNull
    public final TextView tvUpdateContent;

    /**
     * Private, so instances come only from bind, which has already checked that no argument is
     * null.
     */
    private DialogAppUpdateBinding(@NonNull FrameLayout rootParam,
            @NonNull FrameLayout flProgressbarParam, @NonNull ProgressBar pbProgressbarParam,
            @NonNull RelativeLayout rlOperateParam, @NonNull TextView tvDownloadFinishParam,
            @NonNull TextView tvDownloadProgressParam, @NonNull TextView tvForceUpdateParam,
            @NonNull TextView tvLeftGrayParam, @NonNull TextView tvRightRedParam,
            @NonNull TextView tvUpdateContentParam) {
        rootView = rootParam;
        this.flProgressbar = flProgressbarParam;
        this.pbProgressbar = pbProgressbarParam;
        this.rlOperate = rlOperateParam;
        this.tvDownloadFinish = tvDownloadFinishParam;
        this.tvDownloadProgress = tvDownloadProgressParam;
        this.tvForceUpdate = tvForceUpdateParam;
        this.tvLeftGray = tvLeftGrayParam;
        this.tvRightRed = tvRightRedParam;
        this.tvUpdateContent = tvUpdateContentParam;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached anywhere; the caller must add getRoot itself.
     */
    @NonNull
    public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here because with true, LayoutInflater returns the parent
        // rather than the inflated view, and bind would then search from the wrong root.
        View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
        // When attachToParent is true the parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAppUpdateBinding bind(@NonNull View rootView) {
        // Each step stores the ID before its lookup, so after a break, id names the view that was
        // not found.
        int id;
        // Lookups run in a fixed order and stop at the first null; for example, if pb_progressbar
        // is absent, the block exits with id set to R.id.pb_progressbar and the later seven views
        // are never searched.
        missingId: {
            id = R.id.fl_progressbar;
            FrameLayout flProgressbar = rootView.findViewById(id);
            if (flProgressbar == null) {
                break missingId;
            }

            id = R.id.pb_progressbar;
            ProgressBar pbProgressbar = rootView.findViewById(id);
            if (pbProgressbar == null) {
                break missingId;
            }

            id = R.id.rl_operate;
            RelativeLayout rlOperate = rootView.findViewById(id);
            if (rlOperate == null) {
                break missingId;
            }

            id = R.id.tv_download_finish;
            TextView tvDownloadFinish = rootView.findViewById(id);
            if (tvDownloadFinish == null) {
                break missingId;
            }

            id = R.id.tv_download_progress;
            TextView tvDownloadProgress = rootView.findViewById(id);
            if (tvDownloadProgress == null) {
                break missingId;
            }

            id = R.id.tv_force_update;
            TextView tvForceUpdate = rootView.findViewById(id);
            if (tvForceUpdate == null) {
                break missingId;
            }

            id = R.id.tv_left_gray;
            TextView tvLeftGray = rootView.findViewById(id);
            if (tvLeftGray == null) {
                break missingId;
            }

            id = R.id.tv_right_red;
            TextView tvRightRed = rootView.findViewById(id);
            if (tvRightRed == null) {
                break missingId;
            }

            id = R.id.tv_update_content;
            TextView tvUpdateContent = rootView.findViewById(id);
            if (tvUpdateContent == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
            // the passed view is not a FrameLayout.
            return new DialogAppUpdateBinding((FrameLayout) rootView, flProgressbar, pbProgressbar,
                    rlOperate, tvDownloadFinish, tvDownloadProgress, tvForceUpdate, tvLeftGray,
                    tvRightRed, tvUpdateContent);
        }
        // getResourceName turns the numeric ID into its package:type/entry name so the exception
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

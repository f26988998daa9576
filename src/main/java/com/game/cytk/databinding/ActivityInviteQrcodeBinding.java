/*
 * Binds the activity_invite_qrcode layout to typed fields: a NestedScrollView bg, a share
 * TextView, two back icons, a rounded user image, a QR code image, a bottom image, a
 * RelativeLayout rlNone, a status-bar spacer, a money text and a user name text. inflate turns the
 * layout resource into views and delegates to bind. bind requires all eleven child IDs to be
 * present beneath the root and throws on the first one that is absent. Callers then read the
 * public final fields directly, while rootView stays private behind getRoot().
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dallanor.common.widegt.NoPaddingTextView;
import com.game.cytk.R;
import com.game.cytk.widegt.MultipleTextView;
import com.game.cytk.widegt.RadiusImageView;

public final class ActivityInviteQrcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView bg;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView iconBackBlack;

  @NonNull
  public final RadiusImageView iconUser;

  @NonNull
  public final ImageView imgBottom;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final RelativeLayout rlNone;

  @NonNull
  public final View statusBarHeightView;

  @NonNull
  public final MultipleTextView tvMoney;

  @NonNull
  public final NoPaddingTextView tvUserName;

  /**
   * Takes eleven views plus the root. Only bind calls this, so each argument is known to be
   * non-null when it runs.
   */
  private ActivityInviteQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView bg, @NonNull TextView btnShare, @NonNull ImageView iconBack,
      @NonNull ImageView iconBackBlack, @NonNull RadiusImageView iconUser,
      @NonNull ImageView imgBottom, @NonNull ImageView ivQrcode, @NonNull RelativeLayout rlNone,
      @NonNull View statusBarHeightView, @NonNull MultipleTextView tvMoney,
      @NonNull NoPaddingTextView tvUserName) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnShare = btnShare;
    this.iconBack = iconBack;
    this.iconBackBlack = iconBackBlack;
    this.iconUser = iconUser;
    this.imgBottom = imgBottom;
    this.ivQrcode = ivQrcode;
    this.rlNone = rlNone;
    this.statusBarHeightView = statusBarHeightView;
    this.tvMoney = tvMoney;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the caller must add getRoot() to a
    // hierarchy or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, and the addView below is the only path that attaches. This keeps
    // the return value the layout root in both cases.
    View root = inflater.inflate(R.layout.activity_invite_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteQrcodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first failure, so if both bg and iv_qrcode
      // are missing, only bg is reported.
      id = R.id.bg;
      NestedScrollView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageView iconBack = rootView.findViewById(id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.icon_back_black;
      ImageView iconBackBlack = rootView.findViewById(id);
      if (iconBackBlack == null) {
        break missingId;
      }

      id = R.id.icon_user;
      // The declared type of the local sets the implicit cast of findViewById's generic result. A
      // view with this ID that is not a RadiusImageView throws ClassCastException here rather than
      // returning null.
      RadiusImageView iconUser = rootView.findViewById(id);
      if (iconUser == null) {
        break missingId;
      }

      id = R.id.img_bottom;
      ImageView imgBottom = rootView.findViewById(id);
      if (imgBottom == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = rootView.findViewById(id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.rl_none;
      RelativeLayout rlNone = rootView.findViewById(id);
      if (rlNone == null) {
        break missingId;
      }

      id = R.id.status_bar_height_view;
      View statusBarHeightView = rootView.findViewById(id);
      if (statusBarHeightView == null) {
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

      // Reached only when all eleven lookups returned non-null.
      return new ActivityInviteQrcodeBinding((ConstraintLayout) rootView, bg, btnShare, iconBack,
          iconBackBlack, iconUser, imgBottom, ivQrcode, rlNone, statusBarHeightView, tvMoney,
          tvUserName);
    }
    // The message uses the resource name rather than the raw int, so a log shows which layout ID
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

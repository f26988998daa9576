/*
 * Gives callers direct, typed handles on the six views of the withdrawal-success dialog layout.
 * Either inflate overload builds the tree from R.layout.dialog_withdrawal_success and passes its
 * root to bind. bind looks up each required child by id and stops at the first one it cannot find.
 * Otherwise it hands every view to the private constructor, and getRoot exposes the RelativeLayout
 * that is used as the dialog's content.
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
import androidx.viewbinding.ViewBinding;

import com.game.cytk.R;
import com.game.cytk.widegt.MultipleTextView;

public final class DialogWithdrawalSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final TextView btnEarn;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final MultipleTextView mtvAmount;

  @NonNull
  public final ImageView titleIv;

  @NonNull
  public final TextView tvContent;

  private DialogWithdrawalSuccessBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgIv,
      @NonNull TextView btnEarn, @NonNull ImageView iconClose, @NonNull MultipleTextView mtvAmount,
      @NonNull ImageView titleIv, @NonNull TextView tvContent) {
    // All fields are final and set only here, so a binding keeps pointing at the same views for
    // its whole life; showing a fresh layout needs a new bind call.
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.btnEarn = btnEarn;
    this.iconClose = iconClose;
    this.mtvAmount = mtvAmount;
    this.titleIv = titleIv;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawalSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawalSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so it returns the layout root itself, which
    // bind needs, rather than the parent; a given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.dialog_withdrawal_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawalSuccessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = rootView.findViewById(id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.btn_earn;
      TextView btnEarn = rootView.findViewById(id);
      if (btnEarn == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView iconClose = rootView.findViewById(id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.mtv_amount;
      MultipleTextView mtvAmount = rootView.findViewById(id);
      if (mtvAmount == null) {
        break missingId;
      }

      id = R.id.title_iv;
      ImageView titleIv = rootView.findViewById(id);
      if (titleIv == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; a root of any other type fails
      // here with a ClassCastException.
      return new DialogWithdrawalSuccessBinding((RelativeLayout) rootView, bgIv, btnEarn,
          iconClose, mtvAmount, titleIv, tvContent);
    }
    // If bg_iv and btn_earn are found but icon_close is not, id still holds R.id.icon_close and
    // the message names it. Views after it are never checked, so supplying one view can expose the
    // next absence.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

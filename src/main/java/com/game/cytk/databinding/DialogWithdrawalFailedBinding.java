/*
 * Provides typed references into the dialog_withdrawal_failed layout: a RelativeLayout root
 * holding two ImageViews, a RadiusTextView and two TextViews. The inflate overloads build the tree
 * and delegate to bind, which can also wrap a tree inflated elsewhere. bind resolves the five ids
 * in order and returns only when all are found.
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
import com.game.cytk.widegt.RadiusTextView;

public final class DialogWithdrawalFailedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final RadiusTextView btnEarn;

  @NonNull
  public final TextView contactRtv;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final TextView tvContent;

  private DialogWithdrawalFailedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgIv, @NonNull RadiusTextView btnEarn, @NonNull TextView contactRtv,
      @NonNull ImageView iconClose, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.btnEarn = btnEarn;
    this.contactRtv = contactRtv;
    this.iconClose = iconClose;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawalFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root, to be placed in a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawalFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching happens in the next step, so
    // it occurs at most once.
    View root = inflater.inflate(R.layout.dialog_withdrawal_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawalFailedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = rootView.findViewById(id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.btn_earn;
      // The view under btn_earn must be a RadiusTextView; any other type throws ClassCastException
      // on assignment.
      RadiusTextView btnEarn = rootView.findViewById(id);
      if (btnEarn == null) {
        break missingId;
      }

      id = R.id.contact_rtv;
      TextView contactRtv = rootView.findViewById(id);
      if (contactRtv == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView iconClose = rootView.findViewById(id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a different root type throws even if all
      // five children exist.
      return new DialogWithdrawalFailedBinding((RelativeLayout) rootView, bgIv, btnEarn,
          contactRtv, iconClose, tvContent);
    }
    // Reached only through a break, with id naming the first missing child; a layout without
    // contact_rtv reports that id after bg_iv and btn_earn are found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

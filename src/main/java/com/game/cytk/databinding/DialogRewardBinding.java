/*
 * Holds the RelativeLayout root of the dialog_reward layout and five views inside it: a background
 * image, three TextViews and a MultipleTextView. inflate builds the tree and delegates to bind.
 * bind checks the five ids one after another and constructs the instance only when all are
 * present.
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

public final class DialogRewardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView ivClose;

  @NonNull
  public final TextView ivClose2;

  @NonNull
  public final MultipleTextView textGold;

  private DialogRewardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgIv,
      @NonNull TextView btnClose, @NonNull TextView ivClose, @NonNull TextView ivClose2,
      @NonNull MultipleTextView textGold) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.btnClose = btnClose;
    this.ivClose = ivClose;
    this.ivClose2 = ivClose2;
    this.textGold = textGold;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for no parent and no attachment; the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind relies on to find the children and to cast the root.
    View root = inflater.inflate(R.layout.dialog_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss; with both iv_close and text_gold
    // absent, the error names iv_close because it is checked first.
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = rootView.findViewById(id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_close;
      TextView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_close_2;
      TextView ivClose2 = rootView.findViewById(id);
      if (ivClose2 == null) {
        break missingId;
      }

      id = R.id.text_gold;
      MultipleTextView textGold = rootView.findViewById(id);
      if (textGold == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogRewardBinding((RelativeLayout) rootView, bgIv, btnClose, ivClose, ivClose2,
          textGold);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

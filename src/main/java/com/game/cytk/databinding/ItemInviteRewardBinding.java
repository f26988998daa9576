/*
 * Wraps the item_invite_reward layout: a ConstraintLayout root holding two NoPaddingTextViews and
 * one plain TextView for the amount. Callers either inflate a fresh tree or bind an existing one,
 * and both routes end in bind. bind checks tv_desc, then tv_money, then tv_title, and refuses to
 * build a partial holder.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dallanor.common.widegt.NoPaddingTextView;
import com.game.cytk.R;

public final class ItemInviteRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NoPaddingTextView tvDesc;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final NoPaddingTextView tvTitle;

  private ItemInviteRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoPaddingTextView tvDesc, @NonNull TextView tvMoney,
      @NonNull NoPaddingTextView tvTitle) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvMoney = tvMoney;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView so that bind always receives the item's own root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_invite_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteRewardBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Checks run in declaration order, so if both tv_money and tv_title are missing, the message
    // reports tv_money. findViewById searches the root and its descendants, and a match of an
    // incompatible class fails with ClassCastException on assignment, not with the missing-ID
    // exception.
    missingId: {
      id = R.id.tv_desc;
      NoPaddingTextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NoPaddingTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemInviteRewardBinding((ConstraintLayout) rootView, tvDesc, tvMoney, tvTitle);
    }
    // Reached only through a break, when id still holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

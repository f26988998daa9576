/*
 * Holds references to a user icon, a money amount, a unit label, a user ID and a user name inside
 * the item_my_invite layout, whose root is a RelativeLayout. Inflation produces the tree, and bind
 * then resolves all five children in the order they are declared. If any child is missing, bind
 * throws and names that child's resource entry. If all are found, the holder keeps them for the
 * life of the inflated row.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dallanor.common.widegt.NoPaddingTextView;
import com.game.cytk.R;
import com.game.cytk.widegt.RadiusImageView;

public final class ItemMyInviteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RadiusImageView and not a plain ImageView, so the layout must declare that exact widget
   * class under icon_user.
   */
  @NonNull
  public final RadiusImageView iconUser;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final NoPaddingTextView tvUnit;

  @NonNull
  public final NoPaddingTextView tvUserId;

  @NonNull
  public final NoPaddingTextView tvUserName;

  /**
   * Reachable only from bind, after every lookup has succeeded.
   */
  private ItemMyInviteBinding(@NonNull RelativeLayout rootView,
      @NonNull RadiusImageView iconUser, @NonNull TextView tvMoney, @NonNull NoPaddingTextView tvUnit,
      @NonNull NoPaddingTextView tvUserId, @NonNull NoPaddingTextView tvUserName) {
    this.rootView = rootView;
    this.iconUser = iconUser;
    this.tvMoney = tvMoney;
    this.tvUnit = tvUnit;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater on purpose: passing true would make it return the parent,
    // and bind would then search the wrong tree. The manual addView keeps the returned root as the
    // item view.
    View root = inflater.inflate(R.layout.item_my_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyInviteBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The five lookups share one id variable. When one returns null, the break leaves id on that
    // entry. For example, if tv_unit is absent, icon_user and tv_money pass, and the exception
    // names tv_unit, while tv_user_id and tv_user_name are never searched.
    missingId: {
      id = R.id.icon_user;
      RadiusImageView iconUser = rootView.findViewById(id);
      if (iconUser == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      NoPaddingTextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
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

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemMyInviteBinding((RelativeLayout) rootView, iconUser, tvMoney, tvUnit, tvUserId,
          tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

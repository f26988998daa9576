/*
 * Holds the views of the item_task_app layout: an action TextView, a rounded icon, a divider View
 * and three NoPaddingTextViews for name, description and gold reward. inflate builds the tree and
 * bind resolves the six children in declaration order. bind stops at the first null, throws with
 * that entry's resource name, and builds no partial holder. After construction, the holder simply
 * hands out these fixed references through final fields and getRoot().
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
import com.game.cytk.widegt.RadiusImageView;

public final class ItemTaskAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextView used as the button; the layout can declare any TextView subclass under btn_app.
   */
  @NonNull
  public final TextView btnApp;

  @NonNull
  public final RadiusImageView icon;

  /**
   * Typed only as View, so any widget class is accepted under split and no cast failure can occur
   * for it.
   */
  @NonNull
  public final View split;

  @NonNull
  public final NoPaddingTextView tvDesc;

  @NonNull
  public final NoPaddingTextView tvName;

  @NonNull
  public final NoPaddingTextView tvRewardGold;

  /**
   * Private, so every holder comes from bind with all six children verified non-null.
   */
  private ItemTaskAppBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnApp,
      @NonNull RadiusImageView icon, @NonNull View split, @NonNull NoPaddingTextView tvDesc,
      @NonNull NoPaddingTextView tvName, @NonNull NoPaddingTextView tvRewardGold) {
    this.rootView = rootView;
    this.btnApp = btnApp;
    this.icon = icon;
    this.split = split;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvRewardGold = tvRewardGold;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so the returned view is this item's root and not the
    // parent; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_task_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskAppBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run btn_app, icon, split, tv_desc, tv_name, tv_reward_gold. For example, if split
    // and tv_reward_gold are both missing, the loop stops at split, so the message names split and
    // later IDs are not checked. A found view of an incompatible class throws ClassCastException
    // instead.
    missingId: {
      id = R.id.btn_app;
      TextView btnApp = rootView.findViewById(id);
      if (btnApp == null) {
        break missingId;
      }

      id = R.id.icon;
      RadiusImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.split;
      View split = rootView.findViewById(id);
      if (split == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      NoPaddingTextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      NoPaddingTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reward_gold;
      NoPaddingTextView tvRewardGold = rootView.findViewById(id);
      if (tvRewardGold == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of item_task_app.
      return new ItemTaskAppBinding((ConstraintLayout) rootView, btnApp, icon, split, tvDesc,
          tvName, tvRewardGold);
    }
    // id still holds the failed lookup, so the message names the exact missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

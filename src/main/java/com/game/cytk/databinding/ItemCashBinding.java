/*
 * Binds the item_cash layout's eight child views to typed fields: a LinearLayout, a nested
 * ConstraintLayout, an ImageView and five NoPaddingTextViews. inflate creates the tree detached
 * and optionally adds it to a parent, then bind looks up each id in field order and builds the
 * instance only when all are found. A missing id stops binding with an exception naming it. The
 * returned object only holds references; it sets no text or listeners.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dallanor.common.widegt.NoPaddingTextView;
import com.game.cytk.R;

public final class ItemCashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView iconProblem;

  @NonNull
  public final NoPaddingTextView tvMoney;

  @NonNull
  public final NoPaddingTextView tvStatus;

  @NonNull
  public final NoPaddingTextView tvTime;

  @NonNull
  public final NoPaddingTextView tvTitle;

  @NonNull
  public final NoPaddingTextView tvUnit;

  /**
   * Private; only bind calls it, after each of the eight lookups has returned non-null.
   */
  private ItemCashBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adLayout,
      @NonNull ConstraintLayout clItem, @NonNull ImageView iconProblem,
      @NonNull NoPaddingTextView tvMoney, @NonNull NoPaddingTextView tvStatus,
      @NonNull NoPaddingTextView tvTime, @NonNull NoPaddingTextView tvTitle,
      @NonNull NoPaddingTextView tvUnit) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.clItem = clItem;
    this.iconProblem = iconProblem;
    this.tvMoney = tvMoney;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCashBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; attaching is done below so bind receives
    // this layout's own root rather than the parent the inflater would otherwise return.
    View root = inflater.inflate(R.layout.item_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and the first null wins: if adLayout is found but cl_item is
    // absent, id stays at R.id.cl_item and that name is reported even if later views are also
    // missing.
    missingId: {
      id = R.id.adLayout;
      LinearLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.cl_item;
      ConstraintLayout clItem = rootView.findViewById(id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.icon_problem;
      ImageView iconProblem = rootView.findViewById(id);
      if (iconProblem == null) {
        break missingId;
      }

      id = R.id.tv_money;
      NoPaddingTextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_status;
      NoPaddingTextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      NoPaddingTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NoPaddingTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      NoPaddingTextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if item_cash's root is not a ConstraintLayout.
      return new ItemCashBinding((ConstraintLayout) rootView, adLayout, clItem, iconProblem, tvMoney,
          tvStatus, tvTime, tvTitle, tvUnit);
    }
    // Reached only through a break; the exception type is NullPointerException even though nothing
    // was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

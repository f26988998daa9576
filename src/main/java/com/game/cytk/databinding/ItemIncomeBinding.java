/*
 * Binds the item_income layout's seven child views to typed final fields: a LinearLayout, an inner
 * ConstraintLayout, an ImageView and four NoPaddingTextViews. inflate produces the tree and bind
 * resolves each id in field order, constructing the binding only when every lookup succeeds. Any
 * missing id ends in an exception carrying its resource name, so a returned instance has no null
 * fields.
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

public final class ItemIncomeBinding implements ViewBinding {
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
  public final NoPaddingTextView tvTime;

  @NonNull
  public final NoPaddingTextView tvTitle;

  @NonNull
  public final NoPaddingTextView tvUnit;

  /**
   * Private, so the only way to obtain an instance is bind, which has already verified each
   * argument.
   */
  private ItemIncomeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adLayout,
      @NonNull ConstraintLayout clItem, @NonNull ImageView iconProblem,
      @NonNull NoPaddingTextView tvMoney, @NonNull NoPaddingTextView tvTime,
      @NonNull NoPaddingTextView tvTitle, @NonNull NoPaddingTextView tvUnit) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.clItem = clItem;
    this.iconProblem = iconProblem;
    this.tvMoney = tvMoney;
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
  public static ItemIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached during inflation so the returned view is item_income's root; the manual
    // addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIncomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checks run in field order and stop at the first gap: if the first six lookups succeed and
    // tv_unit is absent, id is R.id.tv_unit when the block is left and that name appears in the
    // message.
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
      // A view with this id of another class throws ClassCastException at this assignment.
      NoPaddingTextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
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

      // Reached only when all seven views exist; the cast needs a ConstraintLayout root.
      return new ItemIncomeBinding((ConstraintLayout) rootView, adLayout, clItem, iconProblem,
          tvMoney, tvTime, tvTitle, tvUnit);
    }
    // Only the break paths reach here; the resource name makes the failure readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_income layout: top background views, a title bar with a back icon, cash and
 * income text views each paired with a split view, and a ViewPager. bind calls findViewById on the
 * root for all nine children in declaration order. It either returns a fully populated binding or
 * throws, naming the first absent ID. The fields are final, so a binding reflects the views found
 * at bind time and is not updated if the tree changes later.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.game.cytk.R;

public final class ActivityIncomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgTop;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final View splitCash;

  @NonNull
  public final View splitIncome;

  @NonNull
  public final TextView cashText;

  @NonNull
  public final TextView incomeText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Argument order matches the order in which bind looks views up, which is also the field order.
   */
  private ActivityIncomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgTop,
      @NonNull View bgView, @NonNull ImageView iconBack, @NonNull RelativeLayout titleLayout,
      @NonNull View splitCash, @NonNull View splitIncome, @NonNull TextView cashText,
      @NonNull TextView incomeText, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bgTop = bgTop;
    this.bgView = bgView;
    this.iconBack = iconBack;
    this.titleLayout = titleLayout;
    this.splitCash = splitCash;
    this.splitIncome = splitIncome;
    this.cashText = cashText;
    this.incomeText = incomeText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the layout root take the parent's layout
    // params without being added to it. A caller that asks to attach must give a non-null parent.
    View root = inflater.inflate(R.layout.activity_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncomeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read which lookup failed.
    int id;
    missingId: {
      id = R.id.bg_top;
      ImageView bgTop = rootView.findViewById(id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.bg_view;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageView iconBack = rootView.findViewById(id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // split_cash and split_income are plain View lookups, so any View subclass with these IDs
      // satisfies the check.
      id = R.id.split_cash;
      View splitCash = rootView.findViewById(id);
      if (splitCash == null) {
        break missingId;
      }

      id = R.id.split_income;
      View splitIncome = rootView.findViewById(id);
      if (splitIncome == null) {
        break missingId;
      }

      id = R.id.tv_cash;
      TextView cashText = rootView.findViewById(id);
      if (cashText == null) {
        break missingId;
      }

      id = R.id.tv_income;
      TextView incomeText = rootView.findViewById(id);
      if (incomeText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityIncomeBinding((ConstraintLayout) rootView, bgTop, bgView, iconBack,
          titleLayout, splitCash, splitIncome, cashText, incomeText, viewPager);
    }
    // getResourceName returns a package:type/entry string, so a missing view_pager, for example,
    // yields a message ending in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

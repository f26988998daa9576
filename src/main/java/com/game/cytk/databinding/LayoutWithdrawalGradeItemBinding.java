/*
 * Gives typed, non-null access to the amount and remark views of the layout_withdrawal_grade_item
 * resource. The RelativeLayout root is reachable both through getRoot and through the layout
 * field, which are the same object. bind resolves mtv_amount, then tv_remark, and throws with the
 * name of the first one it cannot find.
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

import com.game.cytk.R;
import com.game.cytk.widegt.MultipleTextView;

public final class LayoutWithdrawalGradeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MultipleTextView mtvAmount;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView tvRemark;

  private LayoutWithdrawalGradeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MultipleTextView mtvAmount, @NonNull RelativeLayout layout,
      @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.mtvAmount = mtvAmount;
    this.layout = layout;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWithdrawalGradeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWithdrawalGradeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for layout params only. addView then attaches the root, which
    // requires parent to be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_withdrawal_grade_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWithdrawalGradeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mtv_amount;
      MultipleTextView mtvAmount = rootView.findViewById(id);
      if (mtvAmount == null) {
        break missingId;
      }

      // layout is the root cast to RelativeLayout, not a looked-up child, so a root of another
      // type throws ClassCastException here.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      return new LayoutWithdrawalGradeItemBinding((RelativeLayout) rootView, mtvAmount, layout,
          tvRemark);
    }
    // getResourceName converts id into text for the exception. For example, id is R.id.tv_remark
    // when only the remark lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

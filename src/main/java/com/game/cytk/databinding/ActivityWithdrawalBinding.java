/*
 * Holds typed references to the views of the activity_withdrawal layout, so callers need not call
 * findViewById again and again. Both inflate overloads pass the inflated tree to bind. bind looks
 * up each of the twenty-one child views by resource id in a fixed order and stops at the first
 * absent one by throwing a NullPointerException that names that id. Only when every lookup
 * succeeds does bind call the private constructor, which stores the views in public final fields,
 * and getRoot then returns the tree's root cast to RelativeLayout.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.game.cytk.R;
import com.game.cytk.widegt.CustomGridView;
import com.game.cytk.widegt.MultipleTextView;

public final class ActivityWithdrawalBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is not looked up by id but is the view passed to bind, so it
   * must itself be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgTop;

  @NonNull
  public final TextView btnCheckPending;

  @NonNull
  public final TextView btnWithdrawal;

  @NonNull
  public final TextView ctvSelectMoney;

  @NonNull
  public final TextView ctvWarmHit;

  @NonNull
  public final TextView ctvWxDesc;

  @NonNull
  public final TextView ctvWxNickname;

  @NonNull
  public final CustomGridView gvGrade;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView iconCustomer;

  @NonNull
  public final TextView incomeTv;

  /**
   * Looked up by the main_view id like the other fields, whereas rootView is whatever view bind
   * received; getRoot returns rootView, not this field.
   */
  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final ImageView onLineCloseIv;

  @NonNull
  public final ImageView onLineIv;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlTopGold;

  @NonNull
  public final SwipeRefreshLayout srlWithdrawal;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final MultipleTextView tvTopGold;

  @NonNull
  public final TextView tvTopGoldTitle;

  @NonNull
  public final ImageView wxIv;

  /**
   * Private, so instances come only from bind after every view has been found; it only stores
   * references and does no checking of its own.
   */
  private ActivityWithdrawalBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgTop,
      @NonNull TextView btnCheckPending, @NonNull TextView btnWithdrawal,
      @NonNull TextView ctvSelectMoney, @NonNull TextView ctvWarmHit, @NonNull TextView ctvWxDesc,
      @NonNull TextView ctvWxNickname, @NonNull CustomGridView gvGrade, @NonNull ImageView iconBack,
      @NonNull ImageView iconCustomer, @NonNull TextView incomeTv, @NonNull RelativeLayout mainView,
      @NonNull ImageView onLineCloseIv, @NonNull ImageView onLineIv,
      @NonNull RelativeLayout rlTitle, @NonNull RelativeLayout rlTopGold,
      @NonNull SwipeRefreshLayout srlWithdrawal, @NonNull TextView tvTips,
      @NonNull MultipleTextView tvTopGold, @NonNull TextView tvTopGoldTitle,
      @NonNull ImageView wxIv) {
    this.rootView = rootView;
    this.bgTop = bgTop;
    this.btnCheckPending = btnCheckPending;
    this.btnWithdrawal = btnWithdrawal;
    this.ctvSelectMoney = ctvSelectMoney;
    this.ctvWarmHit = ctvWarmHit;
    this.ctvWxDesc = ctvWxDesc;
    this.ctvWxNickname = ctvWxNickname;
    this.gvGrade = gvGrade;
    this.iconBack = iconBack;
    this.iconCustomer = iconCustomer;
    this.incomeTv = incomeTv;
    this.mainView = mainView;
    this.onLineCloseIv = onLineCloseIv;
    this.onLineIv = onLineIv;
    this.rlTitle = rlTitle;
    this.rlTopGold = rlTopGold;
    this.srlWithdrawal = srlWithdrawal;
    this.tvTips = tvTips;
    this.tvTopGold = tvTopGold;
    this.tvTopGoldTitle = tvTopGoldTitle;
    this.wxIv = wxIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout root gets no LayoutParams from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root instead of parent, while a
    // non-null parent still supplies LayoutParams; attaching is done by hand below, so bind still
    // receives the layout root.
    View root = inflater.inflate(R.layout.activity_withdrawal, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports its resource id.
    int id;
    // Each lookup assigns id before calling findViewById, so after a break id holds the first
    // missing view's id in this order; for example, if btn_check_pending and wx_iv are both
    // absent, only btn_check_pending is reported.
    missingId: {
      id = R.id.bg_top;
      // findViewById searches rootView and all its descendants, and the assignment casts the
      // result to the declared type; a view with this id but of an incompatible class raises
      // ClassCastException here instead of breaking out.
      ImageView bgTop = rootView.findViewById(id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.btn_check_pending;
      TextView btnCheckPending = rootView.findViewById(id);
      if (btnCheckPending == null) {
        break missingId;
      }

      id = R.id.btn_withdrawal;
      TextView btnWithdrawal = rootView.findViewById(id);
      if (btnWithdrawal == null) {
        break missingId;
      }

      id = R.id.ctv_select_money;
      TextView ctvSelectMoney = rootView.findViewById(id);
      if (ctvSelectMoney == null) {
        break missingId;
      }

      id = R.id.ctv_warm_hit;
      TextView ctvWarmHit = rootView.findViewById(id);
      if (ctvWarmHit == null) {
        break missingId;
      }

      id = R.id.ctv_wx_desc;
      TextView ctvWxDesc = rootView.findViewById(id);
      if (ctvWxDesc == null) {
        break missingId;
      }

      id = R.id.ctv_wx_nickname;
      TextView ctvWxNickname = rootView.findViewById(id);
      if (ctvWxNickname == null) {
        break missingId;
      }

      id = R.id.gv_grade;
      CustomGridView gvGrade = rootView.findViewById(id);
      if (gvGrade == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageView iconBack = rootView.findViewById(id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.icon_customer;
      ImageView iconCustomer = rootView.findViewById(id);
      if (iconCustomer == null) {
        break missingId;
      }

      id = R.id.income_tv;
      TextView incomeTv = rootView.findViewById(id);
      if (incomeTv == null) {
        break missingId;
      }

      id = R.id.main_view;
      RelativeLayout mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.on_line_close_iv;
      ImageView onLineCloseIv = rootView.findViewById(id);
      if (onLineCloseIv == null) {
        break missingId;
      }

      id = R.id.on_line_iv;
      ImageView onLineIv = rootView.findViewById(id);
      if (onLineIv == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rl_top_gold;
      RelativeLayout rlTopGold = rootView.findViewById(id);
      if (rlTopGold == null) {
        break missingId;
      }

      id = R.id.srl_withdrawal;
      SwipeRefreshLayout srlWithdrawal = rootView.findViewById(id);
      if (srlWithdrawal == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_top_gold;
      MultipleTextView tvTopGold = rootView.findViewById(id);
      if (tvTopGold == null) {
        break missingId;
      }

      id = R.id.tv_top_gold_title;
      TextView tvTopGoldTitle = rootView.findViewById(id);
      if (tvTopGoldTitle == null) {
        break missingId;
      }

      id = R.id.wx_iv;
      ImageView wxIv = rootView.findViewById(id);
      if (wxIv == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed; the cast makes a root that is not a
      // RelativeLayout fail with ClassCastException instead of producing a binding.
      return new ActivityWithdrawalBinding((RelativeLayout) rootView, bgTop, btnCheckPending,
          btnWithdrawal, ctvSelectMoney, ctvWarmHit, ctvWxDesc, ctvWxNickname, gvGrade, iconBack,
          iconCustomer, incomeTv, mainView, onLineCloseIv, onLineIv, rlTitle, rlTopGold,
          srlWithdrawal, tvTips, tvTopGold, tvTopGoldTitle, wxIv);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException, and no binding object is returned
    // or partly built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

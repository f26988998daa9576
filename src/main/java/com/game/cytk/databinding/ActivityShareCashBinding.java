/*
 * Holds typed references to the views of the activity_share_cash layout, so callers reach them as
 * fields instead of looking each one up by id. Control enters through either inflate overload,
 * which builds the view tree and hands its root to bind, or through bind directly for a tree that
 * already exists. bind looks up all seventeen child views in a fixed order and only then calls the
 * private constructor, so an instance exists only when every view was found. The root must be a
 * ConstraintLayout, or the cast in bind fails.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dallanor.common.widegt.NoPaddingTextView;
import com.game.cytk.R;
import com.game.cytk.widegt.RadiusTextView;

public final class ActivityShareCashBinding implements ViewBinding {
  /**
   * Outer view of the layout, kept private and exposed through getRoot. It is the same object that
   * was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the view that bind found under the matching id, for example btnCash
   * under btn_cash. The fields are final, and none of them is null once the constructor has run.
   */
  @NonNull
  public final RadiusTextView btnCash;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final RadiusTextView iconDetail;

  @NonNull
  public final ImageView iconWx;

  @NonNull
  public final ImageView onLineCloseIv;

  @NonNull
  public final ImageView onLineIv;

  @NonNull
  public final NoPaddingTextView promptTitleTv;

  @NonNull
  public final RelativeLayout rlCenter;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvListCash;

  @NonNull
  public final View statusBarHeightView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final View tipBgView;

  @NonNull
  public final TextView tvCashing;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvWxName;

  /**
   * Private, so the only way in is bind, which has already null-checked every argument. The
   * constructor does no checking of its own.
   */
  private ActivityShareCashBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusTextView btnCash, @NonNull ImageView iconBack, @NonNull RadiusTextView iconDetail,
      @NonNull ImageView iconWx, @NonNull ImageView onLineCloseIv, @NonNull ImageView onLineIv,
      @NonNull NoPaddingTextView promptTitleTv, @NonNull RelativeLayout rlCenter,
      @NonNull RelativeLayout rlTop, @NonNull RecyclerView rvListCash,
      @NonNull View statusBarHeightView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull View tipBgView, @NonNull TextView tvCashing, @NonNull TextView tvMoney,
      @NonNull TextView tvTips, @NonNull TextView tvWxName) {
    this.rootView = rootView;
    this.btnCash = btnCash;
    this.iconBack = iconBack;
    this.iconDetail = iconDetail;
    this.iconWx = iconWx;
    this.onLineCloseIv = onLineCloseIv;
    this.onLineIv = onLineIv;
    this.promptTitleTv = promptTitleTv;
    this.rlCenter = rlCenter;
    this.rlTop = rlTop;
    this.rvListCash = rvListCash;
    this.statusBarHeightView = statusBarHeightView;
    this.swipeRefresh = swipeRefresh;
    this.tipBgView = tipBgView;
    this.tvCashing = tvCashing;
    this.tvMoney = tvMoney;
    this.tvTips = tvTips;
    this.tvWxName = tvWxName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no parent, so it gets no layout params from one and is not attached
   * anywhere. The caller then places getRoot() itself.
   */
  @NonNull
  public static ActivityShareCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted. Here the parent only supplies layout
    // params, and bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_share_cash, parent, false);
    // When attachToParent is true, the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareCashBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then holds that view's id.
    int id;
    // Example: if btn_cash is found but icon_back is not, id is set to R.id.icon_back and the null
    // check breaks out. None of the fifteen later lookups run.
    missingId: {
      id = R.id.btn_cash;
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type on assignment. A view of another class under this id therefore throws
      // ClassCastException instead of reaching the null check.
      RadiusTextView btnCash = rootView.findViewById(id);
      if (btnCash == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageView iconBack = rootView.findViewById(id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.icon_detail;
      RadiusTextView iconDetail = rootView.findViewById(id);
      if (iconDetail == null) {
        break missingId;
      }

      id = R.id.icon_wx;
      ImageView iconWx = rootView.findViewById(id);
      if (iconWx == null) {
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

      id = R.id.prompt_title_tv;
      NoPaddingTextView promptTitleTv = rootView.findViewById(id);
      if (promptTitleTv == null) {
        break missingId;
      }

      id = R.id.rl_center;
      RelativeLayout rlCenter = rootView.findViewById(id);
      if (rlCenter == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_list_cash;
      RecyclerView rvListCash = rootView.findViewById(id);
      if (rvListCash == null) {
        break missingId;
      }

      id = R.id.status_bar_height_view;
      View statusBarHeightView = rootView.findViewById(id);
      if (statusBarHeightView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tip_bg_view;
      View tipBgView = rootView.findViewById(id);
      if (tipBgView == null) {
        break missingId;
      }

      id = R.id.tv_cashing;
      TextView tvCashing = rootView.findViewById(id);
      if (tvCashing == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_wx_name;
      TextView tvWxName = rootView.findViewById(id);
      if (tvWxName == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast requires the inflated root
      // itself to be a ConstraintLayout.
      return new ActivityShareCashBinding((ConstraintLayout) rootView, btnCash, iconBack,
          iconDetail, iconWx, onLineCloseIv, onLineIv, promptTitleTv, rlCenter, rlTop, rvListCash,
          statusBarHeightView, swipeRefresh, tipBgView, tvCashing, tvMoney, tvTips, tvWxName);
    }
    // Turns the numeric id into its resource name, such as package:id/icon_back in the example
    // above, so the exception message names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

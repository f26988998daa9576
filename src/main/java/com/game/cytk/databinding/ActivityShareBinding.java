/*
 * Builds typed access to the activity_share layout: it holds the ConstraintLayout root and
 * thirty-four views found in it. Several of these are app widget classes, and those must be found
 * as instances of exactly those types. The inflate overloads create the tree and pass it to bind,
 * or bind is called on a tree that already exists. bind looks up the ids one by one in a fixed
 * order, and the first one that finds nothing stops it and throws with that id's resource name.
 * Any view at all may sit at an id whose field is a plain View; only a null lookup fails there.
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
import androidx.viewpager.widget.ViewPager;

import com.dallanor.common.widegt.NoPaddingTextView;
import com.game.cytk.R;
import com.game.cytk.widegt.MultipleTextView;
import com.game.cytk.widegt.RadiusTextView;
import com.game.cytk.widegt.pager.PageIndicatorView;

public final class ActivityShareBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgTop;

  @NonNull
  public final ImageView btnShare;

  /**
   * bind's lookup fails with ClassCastException if the view at btn_share_cash is not a
   * RadiusTextView; the same holds for btnShareDetail.
   */
  @NonNull
  public final RadiusTextView btnShareCash;

  @NonNull
  public final RadiusTextView btnShareDetail;

  @NonNull
  public final ConstraintLayout clMsg;

  @NonNull
  public final ConstraintLayout clReward;

  @NonNull
  public final ConstraintLayout clShareRules;

  @NonNull
  public final ConstraintLayout clTips;

  @NonNull
  public final ImageView iconBack;

  /**
   * The view at page_indicator must be a PageIndicatorView, or binding fails at the cast rather
   * than with the missing-view error.
   */
  @NonNull
  public final PageIndicatorView pageIndicator;

  @NonNull
  public final RelativeLayout rlTopCashMoney;

  @NonNull
  public final RelativeLayout rlTopEarnMoney;

  @NonNull
  public final RelativeLayout rlTopPerson;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvListBottom;

  /**
   * Typed as View, so the layout may use any widget class at share_info_bg_view and the lookup can
   * still succeed. This applies to the other share view fields declared as View as well.
   */
  @NonNull
  public final View shareInfoBgView;

  @NonNull
  public final View shareInfoView;

  @NonNull
  public final View shareRewardBgView;

  @NonNull
  public final View shareRewardView;

  @NonNull
  public final TextView shareRulesContentTv;

  @NonNull
  public final View shareRulesView;

  @NonNull
  public final View shareTipBgView;

  @NonNull
  public final View shareTipView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvCashMoney;

  @NonNull
  public final TextView tvEarnMoney;

  /**
   * The view at tv_money must be a MultipleTextView, or bind throws ClassCastException.
   */
  @NonNull
  public final MultipleTextView tvMoney;

  @NonNull
  public final TextView tvMsgTitle;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final TextView tvTips;

  /**
   * The three title fields must be NoPaddingTextView instances at their ids.
   */
  @NonNull
  public final NoPaddingTextView tvTitleReward;

  @NonNull
  public final NoPaddingTextView tvTitleRules;

  @NonNull
  public final NoPaddingTextView tvTitleTips;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The constructor takes thirty-five positional parameters, and many neighbouring ones share a
   * type (View, TextView, ConstraintLayout, RelativeLayout). Putting arguments in the wrong order
   * compiles without error and binds fields to the wrong views, so the call in bind must keep this
   * exact order.
   */
  private ActivityShareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgTop,
      @NonNull ImageView btnShare, @NonNull RadiusTextView btnShareCash,
      @NonNull RadiusTextView btnShareDetail, @NonNull ConstraintLayout clMsg,
      @NonNull ConstraintLayout clReward, @NonNull ConstraintLayout clShareRules,
      @NonNull ConstraintLayout clTips, @NonNull ImageView iconBack,
      @NonNull PageIndicatorView pageIndicator, @NonNull RelativeLayout rlTopCashMoney,
      @NonNull RelativeLayout rlTopEarnMoney, @NonNull RelativeLayout rlTopPerson,
      @NonNull RecyclerView rvList, @NonNull RecyclerView rvListBottom,
      @NonNull View shareInfoBgView, @NonNull View shareInfoView,
      @NonNull View shareRewardBgView, @NonNull View shareRewardView,
      @NonNull TextView shareRulesContentTv, @NonNull View shareRulesView,
      @NonNull View shareTipBgView, @NonNull View shareTipView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvCashMoney,
      @NonNull TextView tvEarnMoney, @NonNull MultipleTextView tvMoney,
      @NonNull TextView tvMsgTitle, @NonNull TextView tvPerson, @NonNull TextView tvTips,
      @NonNull NoPaddingTextView tvTitleReward, @NonNull NoPaddingTextView tvTitleRules,
      @NonNull NoPaddingTextView tvTitleTips, @NonNull ViewPager viewPager) {
    // Each field is assigned once here and never changes afterwards, so a binding always points at
    // the views of the tree it was built from.
    this.rootView = rootView;
    this.bgTop = bgTop;
    this.btnShare = btnShare;
    this.btnShareCash = btnShareCash;
    this.btnShareDetail = btnShareDetail;
    this.clMsg = clMsg;
    this.clReward = clReward;
    this.clShareRules = clShareRules;
    this.clTips = clTips;
    this.iconBack = iconBack;
    this.pageIndicator = pageIndicator;
    this.rlTopCashMoney = rlTopCashMoney;
    this.rlTopEarnMoney = rlTopEarnMoney;
    this.rlTopPerson = rlTopPerson;
    this.rvList = rvList;
    this.rvListBottom = rvListBottom;
    this.shareInfoBgView = shareInfoBgView;
    this.shareInfoView = shareInfoView;
    this.shareRewardBgView = shareRewardBgView;
    this.shareRewardView = shareRewardView;
    this.shareRulesContentTv = shareRulesContentTv;
    this.shareRulesView = shareRulesView;
    this.shareTipBgView = shareTipBgView;
    this.shareTipView = shareTipView;
    this.swipeRefresh = swipeRefresh;
    this.tvCashMoney = tvCashMoney;
    this.tvEarnMoney = tvEarnMoney;
    this.tvMoney = tvMoney;
    this.tvMsgTitle = tvMsgTitle;
    this.tvPerson = tvPerson;
    this.tvTips = tvTips;
    this.tvTitleReward = tvTitleReward;
    this.tvTitleRules = tvTitleRules;
    this.tvTitleTips = tvTitleTips;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root has no parent layout parameters and is left
    // detached for the caller to place, for example as an activity's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is always the layout root. The parent only
    // supplies layout parameters. With attachToParent true, addView is called on parent, so it
    // must not be null.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Set just before each lookup. After a break it holds the id that returned null, which the
    // code after the block turns into a name.
    int id;
    // A break anywhere in this block skips the return and falls through to the throw, so later ids
    // are never looked up once one is missing.
    missingId: {
      id = R.id.bg_top;
      // findViewById searches rootView and every descendant and returns the first match. If an id
      // occurs twice, the first view found is the one bound. If the view found has the wrong
      // class, the assignment throws ClassCastException.
      ImageView bgTop = rootView.findViewById(id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_share_cash;
      // The cast to RadiusTextView happens at this assignment, so a TextView of another class at
      // btn_share_cash fails here.
      RadiusTextView btnShareCash = rootView.findViewById(id);
      if (btnShareCash == null) {
        break missingId;
      }

      id = R.id.btn_share_detail;
      RadiusTextView btnShareDetail = rootView.findViewById(id);
      if (btnShareDetail == null) {
        break missingId;
      }

      id = R.id.cl_msg;
      ConstraintLayout clMsg = rootView.findViewById(id);
      if (clMsg == null) {
        break missingId;
      }

      id = R.id.cl_reward;
      ConstraintLayout clReward = rootView.findViewById(id);
      if (clReward == null) {
        break missingId;
      }

      id = R.id.cl_share_rules;
      ConstraintLayout clShareRules = rootView.findViewById(id);
      if (clShareRules == null) {
        break missingId;
      }

      id = R.id.cl_tips;
      ConstraintLayout clTips = rootView.findViewById(id);
      if (clTips == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageView iconBack = rootView.findViewById(id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      PageIndicatorView pageIndicator = rootView.findViewById(id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.rl_top_cash_money;
      RelativeLayout rlTopCashMoney = rootView.findViewById(id);
      if (rlTopCashMoney == null) {
        break missingId;
      }

      id = R.id.rl_top_earn_money;
      RelativeLayout rlTopEarnMoney = rootView.findViewById(id);
      if (rlTopEarnMoney == null) {
        break missingId;
      }

      id = R.id.rl_top_person;
      RelativeLayout rlTopPerson = rootView.findViewById(id);
      if (rlTopPerson == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rv_list_bottom;
      RecyclerView rvListBottom = rootView.findViewById(id);
      if (rvListBottom == null) {
        break missingId;
      }

      id = R.id.share_info_bg_view;
      // Any view class satisfies this lookup; only a missing id fails.
      View shareInfoBgView = rootView.findViewById(id);
      if (shareInfoBgView == null) {
        break missingId;
      }

      id = R.id.share_info_view;
      View shareInfoView = rootView.findViewById(id);
      if (shareInfoView == null) {
        break missingId;
      }

      id = R.id.share_reward_bg_view;
      View shareRewardBgView = rootView.findViewById(id);
      if (shareRewardBgView == null) {
        break missingId;
      }

      id = R.id.share_reward_view;
      View shareRewardView = rootView.findViewById(id);
      if (shareRewardView == null) {
        break missingId;
      }

      id = R.id.share_rules_content_tv;
      TextView shareRulesContentTv = rootView.findViewById(id);
      if (shareRulesContentTv == null) {
        break missingId;
      }

      id = R.id.share_rules_view;
      View shareRulesView = rootView.findViewById(id);
      if (shareRulesView == null) {
        break missingId;
      }

      id = R.id.share_tip_bg_view;
      View shareTipBgView = rootView.findViewById(id);
      if (shareTipBgView == null) {
        break missingId;
      }

      id = R.id.share_tip_view;
      View shareTipView = rootView.findViewById(id);
      if (shareTipView == null) {
        break missingId;
      }

      // swipe_refresh must resolve to a SwipeRefreshLayout.
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_cash_money;
      TextView tvCashMoney = rootView.findViewById(id);
      if (tvCashMoney == null) {
        break missingId;
      }

      id = R.id.tv_earn_money;
      TextView tvEarnMoney = rootView.findViewById(id);
      if (tvEarnMoney == null) {
        break missingId;
      }

      id = R.id.tv_money;
      // The cast to MultipleTextView is checked here.
      MultipleTextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      TextView tvMsgTitle = rootView.findViewById(id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      id = R.id.tv_person;
      TextView tvPerson = rootView.findViewById(id);
      if (tvPerson == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title_reward;
      // The cast to NoPaddingTextView is checked here, and the same check applies to
      // tv_title_rules and tv_title_tips below.
      NoPaddingTextView tvTitleReward = rootView.findViewById(id);
      if (tvTitleReward == null) {
        break missingId;
      }

      id = R.id.tv_title_rules;
      NoPaddingTextView tvTitleRules = rootView.findViewById(id);
      if (tvTitleRules == null) {
        break missingId;
      }

      id = R.id.tv_title_tips;
      NoPaddingTextView tvTitleTips = rootView.findViewById(id);
      if (tvTitleTips == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // This is the last lookup; if it succeeds, every required view exists and has the expected
      // type.
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // If the layout's root element is not a ConstraintLayout, this throws ClassCastException
      // even though every lookup above succeeded.
      return new ActivityShareBinding((ConstraintLayout) rootView, bgTop, btnShare, btnShareCash,
          btnShareDetail, clMsg, clReward, clShareRules, clTips, iconBack, pageIndicator,
          rlTopCashMoney, rlTopEarnMoney, rlTopPerson, rvList, rvListBottom, shareInfoBgView,
          shareInfoView, shareRewardBgView, shareRewardView, shareRulesContentTv, shareRulesView,
          shareTipBgView, shareTipView, swipeRefresh, tvCashMoney, tvEarnMoney, tvMoney,
          tvMsgTitle, tvPerson, tvTips, tvTitleReward, tvTitleRules, tvTitleTips, viewPager);
    }
    // getResourceName returns a name of the form package:id/entry; a missing view_pager, for
    // example, gives a message ending in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

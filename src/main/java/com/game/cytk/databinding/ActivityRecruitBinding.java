/*
 * Builds typed access to the activity_recruit layout: it holds the ConstraintLayout root and eight
 * views inside it. Both inflate overloads end in bind, and bind can also be called directly on an
 * existing view tree. Lookups run in a fixed order, and the first id that finds nothing ends
 * binding with an exception naming that id.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.game.cytk.R;

public final class ActivityRecruitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgTop;

  @NonNull
  public final ImageView btn;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView iconBackBlack;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final RelativeLayout rlNone;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private, so an instance exists only once bind has found every view. Every field is final.
   */
  private ActivityRecruitBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgTop,
      @NonNull ImageView btn, @NonNull ImageView iconBack, @NonNull ImageView iconBackBlack,
      @NonNull ImageView ivQrcode, @NonNull RelativeLayout rlNone,
      @NonNull NestedScrollView scrollView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.bgTop = bgTop;
    this.btn = btn;
    this.iconBack = iconBack;
    this.iconBackBlack = iconBackBlack;
    this.ivQrcode = ivQrcode;
    this.rlNone = rlNone;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecruitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without container layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecruitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the layout root, which bind needs.
    // Attaching is done separately by addView, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_recruit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecruitBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.bg_top;
      // The search covers rootView and all its descendants. A view found under this id that is not
      // an ImageView throws ClassCastException at this assignment.
      ImageView bgTop = rootView.findViewById(id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.btn;
      ImageView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageView iconBack = rootView.findViewById(id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.icon_back_black;
      ImageView iconBackBlack = rootView.findViewById(id);
      if (iconBackBlack == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = rootView.findViewById(id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.rl_none;
      RelativeLayout rlNone = rootView.findViewById(id);
      if (rlNone == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout. The arguments must
      // follow the constructor's parameter order, because several neighbouring parameters share
      // the ImageView type and a swap would still compile.
      return new ActivityRecruitBinding((ConstraintLayout) rootView, bgTop, btn, iconBack,
          iconBackBlack, ivQrcode, rlNone, scrollView, swipeRefresh);
    }
    // Reached only through a break. A resource name such as one ending in id/rl_none makes the
    // failing view easy to find in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

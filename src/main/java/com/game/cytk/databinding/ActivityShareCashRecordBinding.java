/*
 * Gives typed field access to the views of the activity_share_cash_record layout. Either inflate
 * overload builds the tree from that layout and passes its root to bind. bind looks up seven child
 * views in a fixed order and constructs the binding only if all are found. A missing view ends
 * bind with a NullPointerException naming it, and a root that is not a ConstraintLayout fails at
 * the cast.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dallanor.common.widegt.NoPaddingTextView;
import com.game.cytk.R;

public final class ActivityShareCashRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set only by the constructor from bind's lookups, so each of these views is non-null and lies
   * in the tree under rootView.
   */
  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView iconNone;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final View statusBarHeightView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final NoPaddingTextView tvNone;

  /**
   * Private, so every instance comes from bind with all seven views already checked.
   */
  private ActivityShareCashRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconBack, @NonNull ImageView iconNone, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvList, @NonNull View statusBarHeightView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull NoPaddingTextView tvNone) {
    this.rootView = rootView;
    this.iconBack = iconBack;
    this.iconNone = iconNone;
    this.rlTitle = rlTitle;
    this.rvList = rvList;
    this.statusBarHeightView = statusBarHeightView;
    this.swipeRefresh = swipeRefresh;
    this.tvNone = tvNone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareCashRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareCashRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false keeps the parent's layout params but returns the
    // layout's own root, which bind needs. Attaching is done separately just below.
    View root = inflater.inflate(R.layout.activity_share_cash_record, parent, false);
    // A true attachToParent with a null parent throws on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareCashRecordBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then holds that view's id.
    int id;
    // Lookups run in declaration order. For example, if only tv_none is absent, the six earlier
    // views are found first and id ends as R.id.tv_none when the block is left.
    missingId: {
      id = R.id.icon_back;
      ImageView iconBack = rootView.findViewById(id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.icon_none;
      ImageView iconNone = rootView.findViewById(id);
      if (iconNone == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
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

      id = R.id.tv_none;
      NoPaddingTextView tvNone = rootView.findViewById(id);
      if (tvNone == null) {
        break missingId;
      }

      // Reached only after all seven checks pass.
      return new ActivityShareCashRecordBinding((ConstraintLayout) rootView, iconBack, iconNone,
          rlTitle, rvList, statusBarHeightView, swipeRefresh, tvNone);
    }
    // getResourceName turns the id into a readable name, such as package:id/tv_none, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

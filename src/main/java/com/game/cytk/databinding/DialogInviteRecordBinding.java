/*
 * Wraps the dialog_invite_record layout in one object that holds its RelativeLayout root and ten
 * child views found by ID. Both inflate overloads end in bind. bind looks up every child before
 * building the object and throws if any is absent, so an instance never holds a null field.
 * Callers show the view from getRoot and work with the children through the public fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dallanor.common.widegt.NoPaddingTextView;
import com.game.cytk.R;
import com.game.cytk.widegt.RadiusImageView;
import com.game.cytk.widegt.pager.PageIndicatorView;

@SuppressWarnings("All")
public final class DialogInviteRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final ImageView iconNone;

  @NonNull
  public final RadiusImageView iconUser;

  @NonNull
  public final PageIndicatorView pagerIndicator;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvListBottom;

  @NonNull
  public final NoPaddingTextView tvNone;

  @NonNull
  public final NoPaddingTextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so bind is the only path to an instance, and it calls this only after all ten lookups
   * have succeeded.
   */
  private DialogInviteRecordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconClose,
      @NonNull ImageView iconNone, @NonNull RadiusImageView iconUser,
      @NonNull PageIndicatorView pagerIndicator, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvList, @NonNull RecyclerView rvListBottom,
      @NonNull NoPaddingTextView tvNone, @NonNull NoPaddingTextView tvUserId,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.iconClose = iconClose;
    this.iconNone = iconNone;
    this.iconUser = iconUser;
    this.pagerIndicator = pagerIndicator;
    this.rlTop = rlTop;
    this.rvList = rvList;
    this.rvListBottom = rvListBottom;
    this.tvNone = tvNone;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout's root layout params are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so that it can build layout params suited to parent without
    // attaching; attaching happens in the step below. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_invite_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteRecordBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one jumps to the error below.
    int id;
    // id is declared outside the labeled block so that it stays readable after a break. The return
    // inside the block runs only when all ten lookups found a view.
    missingId: {
      id = R.id.icon_close;
      // If a view with this ID exists but is not an ImageView, the assignment throws
      // ClassCastException instead of reporting it missing. Every typed lookup below behaves the
      // same way.
      ImageView iconClose = rootView.findViewById(id);
      if (iconClose == null) {
        break missingId;
      }

      // Example: if icon_close is found but icon_none is not, the break leaves id equal to
      // R.id.icon_none, so the exception names icon_none.
      id = R.id.icon_none;
      ImageView iconNone = rootView.findViewById(id);
      if (iconNone == null) {
        break missingId;
      }

      id = R.id.icon_user;
      RadiusImageView iconUser = rootView.findViewById(id);
      if (iconUser == null) {
        break missingId;
      }

      id = R.id.pager_indicator;
      PageIndicatorView pagerIndicator = rootView.findViewById(id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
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

      id = R.id.tv_none;
      NoPaddingTextView tvNone = rootView.findViewById(id);
      if (tvNone == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      NoPaddingTextView tvUserId = rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new DialogInviteRecordBinding((RelativeLayout) rootView, iconClose, iconNone, iconUser,
          pagerIndicator, rlTop, rvList, rvListBottom, tvNone, tvUserId, tvUserName);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_feedback_list layout: a title bar with a back icon, a RecyclerView list, an
 * empty-state icon and text, an ad container and a status-bar spacer view. inflate builds the tree
 * from the layout resource and passes its root to bind. bind resolves the seven child views in a
 * fixed order and stops at the first one that is missing. The root is kept private and is exposed
 * only through getRoot().
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dallanor.common.widegt.NoPaddingTextView;
import com.game.cytk.R;

public final class ActivityFeedbackListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView iconNone;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final View statusBarHeightView;

  @NonNull
  public final NoPaddingTextView noneText;

  /**
   * Private, so instances come only from bind, after every argument has been checked to be
   * non-null.
   */
  private ActivityFeedbackListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adLayout, @NonNull ImageView iconBack, @NonNull ImageView iconNone,
      @NonNull RelativeLayout titleLayout, @NonNull RecyclerView listView,
      @NonNull View statusBarHeightView, @NonNull NoPaddingTextView noneText) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.iconBack = iconBack;
    this.iconNone = iconNone;
    this.titleLayout = titleLayout;
    this.listView = listView;
    this.statusBarHeightView = statusBarHeightView;
    this.noneText = noneText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the returned view is the layout root rather than the
    // parent. The one-argument inflate passes a null parent, so the inflated root gets no layout
    // params from a parent.
    View root = inflater.inflate(R.layout.activity_feedback_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackListBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the code after it with id set to that view's
    // ID, so only one throw site is needed.
    missingId: {
      id = R.id.adLayout;
      LinearLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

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
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.status_bar_height_view;
      View statusBarHeightView = rootView.findViewById(id);
      if (statusBarHeightView == null) {
        break missingId;
      }

      id = R.id.tv_none;
      NoPaddingTextView noneText = rootView.findViewById(id);
      if (noneText == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout. Binding a view of
      // another type fails here with ClassCastException, after all lookups have passed.
      return new ActivityFeedbackListBinding((ConstraintLayout) rootView, adLayout, iconBack,
          iconNone, titleLayout, listView, statusBarHeightView, noneText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

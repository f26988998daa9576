/*
 * Wraps the item_share_cash layout: a title, a description and a tips view inside a
 * ConstraintLayout root. The root is exposed twice, as getRoot() and as the public container
 * field. bind fills container directly from the root, then resolves the three text views in order,
 * and throws naming the first one it cannot find.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dallanor.common.widegt.NoPaddingTextView;
import com.game.cytk.R;

public final class ItemShareCashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, set in bind from the root itself, so changes through container
   * affect getRoot() too.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final NoPaddingTextView tvDesc;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final NoPaddingTextView tvTitle;

  private ItemShareCashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull NoPaddingTextView tvDesc,
      @NonNull TextView tvTips, @NonNull NoPaddingTextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.tvDesc = tvDesc;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the item's ConstraintLayout; attaching is done
    // separately when requested.
    View root = inflater.inflate(R.layout.item_share_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareCashBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Taken straight from the root with no lookup, so it can never be the missing view; a root
      // of another type throws ClassCastException before any ID is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_desc;
      NoPaddingTextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // tv_tips is typed as a plain TextView, so any TextView subclass under that ID is accepted.
      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NoPaddingTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, which gives the same reference
      // as container.
      return new ItemShareCashBinding((ConstraintLayout) rootView, container, tvDesc, tvTips,
          tvTitle);
    }
    // Runs only after a break, with id set to the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

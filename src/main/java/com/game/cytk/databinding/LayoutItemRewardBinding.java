/*
 * Gives typed, non-null access to the single MultipleTextView tv_username inside the
 * layout_item_reward resource, whose root is a LinearLayout. inflate builds the tree, and bind
 * checks for that one child before constructing the binding.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.game.cytk.R;
import com.game.cytk.widegt.MultipleTextView;

public final class LayoutItemRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultipleTextView tvUsername;

  private LayoutItemRewardBinding(@NonNull LinearLayout rootView,
      @NonNull MultipleTextView tvUsername) {
    this.rootView = rootView;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params, and attaching happens below, so attachToParent true with
    // a null parent is not allowed.
    View root = inflater.inflate(R.layout.layout_item_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_username;
      MultipleTextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new LayoutItemRewardBinding((LinearLayout) rootView, tvUsername);
    }
    // With one lookup, reaching here always means tv_username was not found, and its resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

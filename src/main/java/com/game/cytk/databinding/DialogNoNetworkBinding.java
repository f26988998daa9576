/*
 * Wraps the dialog_no_network layout: a ConstraintLayout root plus contactRtv, iconTop and
 * tryAgainRtv, found by ID. Both inflate overloads end in bind, which checks the three children in
 * that order and throws NullPointerException naming the first one missing. A returned binding
 * therefore always has every field set.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.game.cytk.R;

@SuppressWarnings("All")
public final class DialogNoNetworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactRtv;

  @NonNull
  public final ImageView iconTop;

  @NonNull
  public final TextView tryAgainRtv;

  /**
   * Reached only from bind, after all three views were found.
   */
  private DialogNoNetworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactRtv, @NonNull ImageView iconTop, @NonNull TextView tryAgainRtv) {
    this.rootView = rootView;
    this.contactRtv = contactRtv;
    this.iconTop = iconTop;
    this.tryAgainRtv = tryAgainRtv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, and attaching is done below instead. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_no_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoNetworkBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one jumps to the error below.
    int id;
    // Example: if contact_rtv and icon_top resolve but try_again_rtv does not, id still holds
    // R.id.try_again_rtv when the block is left.
    missingId: {
      id = R.id.contact_rtv;
      TextView contactRtv = rootView.findViewById(id);
      if (contactRtv == null) {
        break missingId;
      }

      id = R.id.icon_top;
      ImageView iconTop = rootView.findViewById(id);
      if (iconTop == null) {
        break missingId;
      }

      id = R.id.try_again_rtv;
      TextView tryAgainRtv = rootView.findViewById(id);
      if (tryAgainRtv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogNoNetworkBinding((ConstraintLayout) rootView, contactRtv, iconTop,
          tryAgainRtv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

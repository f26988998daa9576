/*
 * Gives typed, non-null access to the six ID'd children of the layout_base_dialog resource, whose
 * root is a LinearLayout. inflate creates the view tree and hands it to bind, which resolves each
 * child in declaration order and builds the binding only after all six are found. Field types come
 * from the lookups, so a view with a matching ID but a different class fails on assignment with
 * ClassCastException rather than being stored.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.game.cytk.R;

public final class LayoutBaseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final FrameLayout flDialog;

  @NonNull
  public final ImageView ivBaseDialogClose;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final TextView viewInterval1;

  /**
   * viewInterval2 is typed as plain View, so any view class with that ID satisfies the lookup.
   */
  @NonNull
  public final View viewInterval2;

  private LayoutBaseDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout adContainer, @NonNull FrameLayout flDialog,
      @NonNull ImageView ivBaseDialogClose, @NonNull RelativeLayout rlClose,
      @NonNull TextView viewInterval1, @NonNull View viewInterval2) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.flDialog = flDialog;
    this.ivBaseDialogClose = ivBaseDialogClose;
    this.rlClose = rlClose;
    this.viewInterval1 = viewInterval1;
    this.viewInterval2 = viewInterval2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params but the inflater does not attach to it. The explicit addView
    // that follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_base_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so when a check breaks out, id is the ID of the
    // first missing child. For example, it is R.id.rl_close if the first three were found.
    missingId: {
      id = R.id.ad_container;
      RelativeLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.fl_dialog;
      FrameLayout flDialog = rootView.findViewById(id);
      if (flDialog == null) {
        break missingId;
      }

      id = R.id.iv_base_dialog_close;
      ImageView ivBaseDialogClose = rootView.findViewById(id);
      if (ivBaseDialogClose == null) {
        break missingId;
      }

      id = R.id.rl_close;
      RelativeLayout rlClose = rootView.findViewById(id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.view_interval_1;
      TextView viewInterval1 = rootView.findViewById(id);
      if (viewInterval1 == null) {
        break missingId;
      }

      id = R.id.view_interval_2;
      View viewInterval2 = rootView.findViewById(id);
      if (viewInterval2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so this throws ClassCastException if the layout's root
      // is another type.
      return new LayoutBaseDialogBinding((LinearLayout) rootView, adContainer, flDialog,
          ivBaseDialogClose, rlClose, viewInterval1, viewInterval2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

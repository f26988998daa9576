/*
 * Binds the dialog_ad_layout layout: both inflate overloads end in bind, which finds adContainer
 * and then flDialog by id and throws a NullPointerException naming the first one missing;
 * otherwise it wraps both with the LinearLayout root.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.game.cytk.R;

public final class DialogAdLayoutBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, since bind casts the view it receives to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final FrameLayout flDialog;

  private DialogAdLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adContainer,
      @NonNull FrameLayout flDialog) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.flDialog = flDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the returned view is the layout root rather than
    // parent; attaching, when asked for, happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports its resource id.
    int id;
    // The lookup order decides which id is named when several are missing: ad_container is checked
    // before fl_dialog.
    missingId: {
      id = R.id.ad_container;
      LinearLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.fl_dialog;
      FrameLayout flDialog = rootView.findViewById(id);
      if (flDialog == null) {
        break missingId;
      }

      return new DialogAdLayoutBinding((LinearLayout) rootView, adContainer, flDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

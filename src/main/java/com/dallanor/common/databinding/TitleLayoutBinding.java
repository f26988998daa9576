/*
 * Binds the title_layout views. inflate builds the layout and hands the root to bind, which looks
 * up the back image, the status bar height view and the title text in that order. bind returns a
 * binding with all three or throws a NullPointerException that names the first missing id.
 */
package com.dallanor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dallanor.common.R;

public final class TitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final View statusBarHeightView;

  @NonNull
  public final TextView titleText;

  private TitleLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImage,
      @NonNull View statusBarHeightView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.statusBarHeightView = statusBarHeightView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only when attachToParent is true; a null parent with
    // true throws a NullPointerException.
    View root = inflater.inflate(R.layout.title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleLayoutBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.back_iv;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.status_bar_height_view;
      // Looked up as a plain View, so any view type with this id is accepted.
      View statusBarHeightView = rootView.findViewById(id);
      if (statusBarHeightView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed, so a wrong root
      // type throws ClassCastException here.
      return new TitleLayoutBinding((LinearLayout) rootView, backImage, statusBarHeightView,
          titleText);
    }
    // For example, with back_iv present and status_bar_height_view absent, id holds
    // R.id.status_bar_height_view when the break lands here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

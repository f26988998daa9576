/*
 * Holds typed references to the views of the activity_cut_screen layout: an ad frame, a rounded
 * icon, a title text and the root ConstraintLayout itself. Either inflate overload builds the view
 * tree and hands it to bind. bind looks up each required child by ID and fails fast if any is
 * absent, so a binding it returns never holds a null field.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dallanor.common.widegt.NoPaddingTextView;
import com.game.cytk.R;
import com.game.cytk.widegt.RadiusImageView;

public final class ActivityCutScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final RadiusImageView icon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final NoPaddingTextView titleTv;

  private ActivityCutScreenBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adLayout,
      @NonNull RadiusImageView icon, @NonNull ConstraintLayout container,
      @NonNull NoPaddingTextView titleTv) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.icon = icon;
    this.container = container;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCutScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCutScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below, and a true attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_cut_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCutScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      RadiusImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // container is not looked up: it is the root view cast, so it and getRoot() refer to the
      // same ConstraintLayout. A root that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.title_tv;
      NoPaddingTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new ActivityCutScreenBinding((ConstraintLayout) rootView, adLayout, icon, container,
          titleTv);
    }
    // id still holds the lookup that failed. For example, if icon is missing, the message ends in
    // the resource name of R.id.icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

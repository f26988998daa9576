/*
 * Wraps the splash_activity layout so callers get typed references to its ad container, icon,
 * title, description and progress views. Either inflate variant builds the tree without attaching
 * it, adds it to the parent only when asked, then hands the root to bind. bind finds every child
 * by id and builds the instance. A missing child ends in a NullPointerException naming that id, so
 * a returned instance always holds non-null views.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dallanor.common.widegt.NoPaddingTextView;
import com.game.cytk.R;
import com.game.cytk.widegt.RadiusImageView;

public final class SplashActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final NoPaddingTextView desTv;

  @NonNull
  public final RadiusImageView icon;

  /**
   * Holds the same object as rootView, exposed publicly under a second name rather than as a
   * separate child.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NoPaddingTextView progressTv;

  @NonNull
  public final NoPaddingTextView titleTv;

  private SplashActivityBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adLayout,
      @NonNull NoPaddingTextView desTv, @NonNull RadiusImageView icon,
      @NonNull ConstraintLayout layout, @NonNull ProgressBar progressBar,
      @NonNull NoPaddingTextView progressTv, @NonNull NoPaddingTextView titleTv) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.desTv = desTv;
    this.icon = icon;
    this.layout = layout;
    this.progressBar = progressBar;
    this.progressTv = progressTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no parent layout parameters and stays
    // detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout parameters while the returned
    // view stays this layout's own root. Attaching is done by hand below, so attachToParent true
    // with a null parent throws.
    View root = inflater.inflate(R.layout.splash_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.des_tv;
      NoPaddingTextView desTv = rootView.findViewById(id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.icon;
      RadiusImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // No lookup is needed here because the root itself fills this field. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      NoPaddingTextView progressTv = rootView.findViewById(id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      NoPaddingTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new SplashActivityBinding((ConstraintLayout) rootView, adLayout, desTv, icon, layout,
          progressBar, progressTv, titleTv);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message says
    // which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

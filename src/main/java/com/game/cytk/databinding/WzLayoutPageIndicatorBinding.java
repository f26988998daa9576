/*
 * Wraps the wz_layout_page_indicator layout, whose root RadioGroup is itself the page indicator.
 * Both fields therefore point at one object, and no child lookup can fail.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.game.cytk.R;

public final class WzLayoutPageIndicatorBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioGroup pageIndicator;

  private WzLayoutPageIndicatorBinding(@NonNull RadioGroup rootView,
      @NonNull RadioGroup pageIndicator) {
    this.rootView = rootView;
    this.pageIndicator = pageIndicator;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static WzLayoutPageIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzLayoutPageIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it shape the root's layout parameters; the root is
    // added afterwards only when asked.
    View root = inflater.inflate(R.layout.wz_layout_page_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzLayoutPageIndicatorBinding bind(@NonNull View rootView) {
    // With no children to resolve, null is the only input rejected here. A root that is not a
    // RadioGroup fails instead at the cast on the next line with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RadioGroup pageIndicator = (RadioGroup) rootView;

    return new WzLayoutPageIndicatorBinding((RadioGroup) rootView, pageIndicator);
  }
}

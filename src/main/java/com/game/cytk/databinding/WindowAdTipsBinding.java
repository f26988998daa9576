/*
 * Wraps the window_ad_tips layout, whose root LinearLayout is the only view it exposes; no child
 * is looked up by id.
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

public final class WindowAdTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private WindowAdTipsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowAdTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowAdTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.window_ad_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowAdTipsBinding bind(@NonNull View rootView) {
    // Only this null check guards the path. With no children to find, any LinearLayout root is
    // accepted, and a root of another type fails with ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WindowAdTipsBinding((LinearLayout) rootView);
  }
}

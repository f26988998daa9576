/*
 * Wraps the ad-view fragment layout R.layout.fragment_ad_view, whose FrameLayout root doubles as
 * the ad container and holds a RefreshAndLoadMoreView. The inflate overloads build the tree and
 * pass the root to bind. bind requires only refresh_view to be found by id.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.game.cytk.R;
import com.game.cytk.widegt.RefreshAndLoadMoreView;

public final class FragmentAdViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RefreshAndLoadMoreView refreshView;

  private FragmentAdViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull RefreshAndLoadMoreView refreshView) {
    // rootView and adContainer end up as the same FrameLayout, so changes through either field
    // affect the one view.
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned detached; attachToParent decides whether it is added to parent
    // below.
    View root = inflater.inflate(R.layout.fragment_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdViewBinding bind(@NonNull View rootView) {
    // The root itself serves as adContainer, so no id lookup is made for it; a root that is not a
    // FrameLayout throws ClassCastException here, before refresh_view is checked.
    FrameLayout adContainer = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.refresh_view;
      RefreshAndLoadMoreView refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      return new FragmentAdViewBinding((FrameLayout) rootView, adContainer, refreshView);
    }
    // refresh_view is the only id that can be reported here, since it is the only view looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

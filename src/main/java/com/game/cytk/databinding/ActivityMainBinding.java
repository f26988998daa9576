/*
 * Binds the activity_main layout, whose RelativeLayout root holds a banner LinearLayout, a
 * CardView cvMainTab, a BottomNavView footer and a NoScrollViewPager. bind checks the four
 * looked-up children in order and also exposes the root a second time as container. Any absent ID
 * ends in a NullPointerException that names it. inflate is the usual entry point, and bind can
 * also be used on a view tree inflated elsewhere.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.game.cytk.R;
import com.game.cytk.widegt.BottomNavView;
import com.game.cytk.widegt.NoScrollViewPager;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot() returns a narrower type than ViewBinding's View, and
   * bind casts the root to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final CardView cvMainTab;

  @NonNull
  public final BottomNavView mainFooter;

  /**
   * Same object as rootView; no separate lookup backs it.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final NoScrollViewPager viewPager;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bannerLayout,
      @NonNull CardView cvMainTab, @NonNull BottomNavView mainFooter,
      @NonNull RelativeLayout container, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.cvMainTab = cvMainTab;
    this.mainFooter = mainFooter;
    this.container = container;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // addView on a null parent throws, so attachToParent true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_layout;
      LinearLayout bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.cv_main_tab;
      CardView cvMainTab = rootView.findViewById(id);
      if (cvMainTab == null) {
        break missingId;
      }

      id = R.id.main_footer;
      BottomNavView mainFooter = rootView.findViewById(id);
      if (mainFooter == null) {
        break missingId;
      }

      // No ID lookup is involved in this cast, so if it fails the exception is ClassCastException,
      // not the missing-view message.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.view_pager;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast twice, once here for rootView and once above for container, so both
      // fields hold the same reference.
      return new ActivityMainBinding((RelativeLayout) rootView, bannerLayout, cvMainTab, mainFooter,
          container, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

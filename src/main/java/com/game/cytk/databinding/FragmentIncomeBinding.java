/*
 * Binds the income-record fragment layout R.layout.fragment_income: an empty-state icon, a
 * RecyclerView and a SwipeRefreshLayout under a ConstraintLayout root. The inflate overloads build
 * the tree, optionally attach it to a parent, and hand the root to bind. bind fetches the three
 * children by id and either returns a binding holding them all or throws, naming the first missing
 * one.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.game.cytk.R;

public final class FragmentIncomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconNone;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentIncomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconNone,
      @NonNull RecyclerView rvList, @NonNull SwipeRefreshLayout swipeRefresh) {
    // Set once and never reassigned, so every field refers to the views found when this binding
    // was created.
    this.rootView = rootView;
    this.iconNone = iconNone;
    this.rvList = rvList;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root; the caller attaches getRoot where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the call returns the inflated root, not the parent, which bind then
    // searches; a given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for error reporting: with icon_none missing, the message names
      // icon_none even if rv_list and swipe_refresh are also absent.
      id = R.id.icon_none;
      ImageView iconNone = rootView.findViewById(id);
      if (iconNone == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException after all
      // three lookups have passed.
      return new FragmentIncomeBinding((ConstraintLayout) rootView, iconNone, rvList,
          swipeRefresh);
    }
    // The id left by the failed check is resolved to a readable resource name and appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

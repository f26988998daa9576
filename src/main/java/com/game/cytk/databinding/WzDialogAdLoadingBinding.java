/*
 * Wraps the wz_dialog_ad_loading layout with typed references to its logo image, progress bar and
 * tips text under a RelativeLayout root. Callers go through inflate, which hands the root to bind.
 * bind checks the three ids in a fixed order: logo, progress bar, tips. If the logo and tips are
 * both absent, for example, the exception names only the logo's id, because the labeled block is
 * left at the first miss.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.game.cytk.R;

public final class WzDialogAdLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLoadingLogo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvLoadingTips;

  private WzDialogAdLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLoadingLogo, @NonNull ProgressBar progressBar,
      @NonNull TextView tvLoadingTips) {
    this.rootView = rootView;
    this.ivLoadingLogo = ivLoadingLogo;
    this.progressBar = progressBar;
    this.tvLoadingTips = tvLoadingTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WzDialogAdLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzDialogAdLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wz_dialog_ad_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzDialogAdLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.iv_loading_logo;
      ImageView ivLoadingLogo = rootView.findViewById(id);
      if (ivLoadingLogo == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_loading_tips;
      TextView tvLoadingTips = rootView.findViewById(id);
      if (tvLoadingTips == null) {
        break missingId;
      }

      // This line is reached only once all three lookups have returned views. The root cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      return new WzDialogAdLoadingBinding((RelativeLayout) rootView, ivLoadingLogo, progressBar,
          tvLoadingTips);
    }
    // id still holds the value assigned just before the failing lookup, so the resource name in
    // the message matches that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

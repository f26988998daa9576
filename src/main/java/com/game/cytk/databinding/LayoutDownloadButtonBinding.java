/*
 * Gives typed, non-null access to the progress bar and description text of the
 * layout_download_button resource. The root RelativeLayout is exposed through getRoot and again
 * through the public layout field, which reference the same object. bind finds the two children by
 * ID and throws naming the first missing one.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.game.cytk.R;

public final class LayoutDownloadButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbProgressbar;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView tvDownloadDesc;

  private LayoutDownloadButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbProgressbar, @NonNull RelativeLayout layout,
      @NonNull TextView tvDownloadDesc) {
    this.rootView = rootView;
    this.pbProgressbar = pbProgressbar;
    this.layout = layout;
    this.tvDownloadDesc = tvDownloadDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here. The view is attached afterwards by
    // addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_download_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pb_progressbar;
      ProgressBar pbProgressbar = rootView.findViewById(id);
      if (pbProgressbar == null) {
        break missingId;
      }

      // No lookup is needed for layout since it is the root; the cast fails with
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.tv_download_desc;
      TextView tvDownloadDesc = rootView.findViewById(id);
      if (tvDownloadDesc == null) {
        break missingId;
      }

      return new LayoutDownloadButtonBinding((RelativeLayout) rootView, pbProgressbar, layout,
          tvDownloadDesc);
    }
    // id still holds the last ID assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

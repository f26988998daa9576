/*
 * Binds the activity_web_view layout to typed fields; its outer view is a ScrollView rather than a
 * ConstraintLayout. inflate builds the tree and passes its root to bind, which looks up six views
 * in order. bind builds the binding only if all six are present, and otherwise throws a
 * NullPointerException with the missing view's resource name.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.game.cytk.R;
import com.tencent.smtt.sdk.WebView;

public final class ActivityWebViewBinding implements ViewBinding {
  /**
   * The ScrollView root returned by getRoot. The ConstraintLayout with id activity_main is a
   * separate view found inside it and held in activityMain.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout activityMain;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView networkErrorIv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView titleIv;

  /**
   * Typed as the WebView from com.tencent.smtt.sdk, not android.webkit.WebView. The layout must
   * declare that class under web_view, or the assignment in bind fails.
   */
  @NonNull
  public final WebView webView;

  private ActivityWebViewBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout activityMain, @NonNull ImageView backIv,
      @NonNull ImageView networkErrorIv, @NonNull ProgressBar progressBar,
      @NonNull ImageView titleIv, @NonNull WebView webView) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.backIv = backIv;
    this.networkErrorIv = networkErrorIv;
    this.progressBar = progressBar;
    this.titleIv = titleIv;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the ScrollView root, not the parent.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then holds that view's id.
    int id;
    // Example: with progress_bar missing, activity_main, back_iv and network_error_iv are found,
    // id becomes R.id.progress_bar, and title_iv and web_view are never looked up.
    missingId: {
      id = R.id.activity_main;
      ConstraintLayout activityMain = rootView.findViewById(id);
      if (activityMain == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.network_error_iv;
      ImageView networkErrorIv = rootView.findViewById(id);
      if (networkErrorIv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_iv;
      ImageView titleIv = rootView.findViewById(id);
      if (titleIv == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The ScrollView cast matches the declared root type. A layout with another root fails here
      // even after all six views were found.
      return new ActivityWebViewBinding((ScrollView) rootView, activityMain, backIv, networkErrorIv,
          progressBar, titleIv, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

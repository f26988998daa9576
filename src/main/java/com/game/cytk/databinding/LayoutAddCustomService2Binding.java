/*
 * Gives typed, non-null access to the views of the layout_add_custom_service_2 resource. It has
 * the same field set as the _1 binding but is inflated from a separate layout. Callers go through
 * inflate or, for an already inflated view, straight to bind; either way bind checks every
 * required child before the constructor runs.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.game.cytk.R;
import com.game.cytk.widegt.RadiusTextView;

public final class LayoutAddCustomService2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnQq;

  @NonNull
  public final TextView btnWx;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RadiusTextView tvTitle;

  private LayoutAddCustomService2Binding(@NonNull RelativeLayout rootView, @NonNull TextView btnQq,
      @NonNull TextView btnWx, @NonNull RelativeLayout layout, @NonNull RadiusTextView tvTitle) {
    this.rootView = rootView;
    this.btnQq = btnQq;
    this.btnWx = btnWx;
    this.layout = layout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddCustomService2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddCustomService2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so addView below is the only attach step. parent still supplies
    // layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_add_custom_service_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddCustomService2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_qq;
      TextView btnQq = rootView.findViewById(id);
      if (btnQq == null) {
        break missingId;
      }

      id = R.id.btn_wx;
      TextView btnWx = rootView.findViewById(id);
      if (btnWx == null) {
        break missingId;
      }

      // layout is not looked up: it is the root cast to RelativeLayout, so a layout whose root is
      // another type fails here with ClassCastException.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.tv_title;
      RadiusTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutAddCustomService2Binding((RelativeLayout) rootView, btnQq, btnWx, layout,
          tvTitle);
    }
    // getResourceName turns the int ID left by the failed lookup into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

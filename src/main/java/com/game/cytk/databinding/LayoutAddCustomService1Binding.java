/*
 * Gives typed, non-null access to the views of the layout_add_custom_service_1 resource. Both
 * inflate overloads end in bind, which looks up each required child by ID and throws before
 * construction if any is absent, so a built instance never holds a null view. The root itself is
 * stored twice, as rootView and as layout.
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

public final class LayoutAddCustomService1Binding implements ViewBinding {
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

  private LayoutAddCustomService1Binding(@NonNull RelativeLayout rootView, @NonNull TextView btnQq,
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
  public static LayoutAddCustomService1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddCustomService1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching is done
    // by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_add_custom_service_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddCustomService1Binding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still set to the ID that failed. For
    // example, a missing btn_wx leaves id at R.id.btn_wx for the message below.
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

      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.tv_title;
      RadiusTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutAddCustomService1Binding((RelativeLayout) rootView, btnQq, btnWx, layout,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

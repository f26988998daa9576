/*
 * Gives typed, non-null access to the views of the layout_add_custom_service_share resource: two
 * ImageView buttons, a NoPaddingTextView title and a TextView description. Unlike the other
 * service bindings it has no layout alias for the root, and each of its four children is found by
 * ID. bind checks them in field order and reports the first one absent.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dallanor.common.widegt.NoPaddingTextView;
import com.game.cytk.R;

public final class LayoutAddCustomServiceShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnQq;

  @NonNull
  public final ImageView btnWx;

  @NonNull
  public final NoPaddingTextView titleTv;

  @NonNull
  public final TextView tvDesc;

  private LayoutAddCustomServiceShareBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnQq, @NonNull ImageView btnWx, @NonNull NoPaddingTextView titleTv,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnQq = btnQq;
    this.btnWx = btnWx;
    this.titleTv = titleTv;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddCustomServiceShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddCustomServiceShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params without attaching it,
    // leaving attachment to addView.
    View root = inflater.inflate(R.layout.layout_add_custom_service_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddCustomServiceShareBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is exited on the first null lookup, and id then names that view. For
    // example, id is R.id.title_tv when title_tv is absent even though both buttons were found.
    missingId: {
      id = R.id.btn_qq;
      ImageView btnQq = rootView.findViewById(id);
      if (btnQq == null) {
        break missingId;
      }

      id = R.id.btn_wx;
      ImageView btnWx = rootView.findViewById(id);
      if (btnWx == null) {
        break missingId;
      }

      id = R.id.title_tv;
      NoPaddingTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed, otherwise ClassCastException
      // is thrown.
      return new LayoutAddCustomServiceShareBinding((RelativeLayout) rootView, btnQq, btnWx,
          titleTv, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

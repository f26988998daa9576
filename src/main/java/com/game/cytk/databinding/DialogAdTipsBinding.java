/*
 * Binds the dialog_ad_tips layout, whose root must be a ConstraintLayout. inflate produces the
 * view tree, and bind fetches four children by id in the declared order. It fails on the first
 * absent one with a NullPointerException that carries its resource name. The returned object
 * exposes the two text views and two image views as public final fields.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.game.cytk.R;

public final class DialogAdTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactRtv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final ImageView iconTop;

  /**
   * Reached only from bind once all four views exist, so no field is ever null.
   */
  private DialogAdTipsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contactRtv,
      @NonNull TextView contentTv, @NonNull ImageView iconClose, @NonNull ImageView iconTop) {
    this.rootView = rootView;
    this.contactRtv = contactRtv;
    this.contentTv = contentTv;
    this.iconClose = iconClose;
    this.iconTop = iconTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from a container, and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ad_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdTipsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports its resource id.
    int id;
    // Because id is reassigned before each lookup, a tree lacking both content_tv and icon_top
    // reports content_tv, the earlier of the two.
    missingId: {
      id = R.id.contact_rtv;
      TextView contactRtv = rootView.findViewById(id);
      if (contactRtv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView iconClose = rootView.findViewById(id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.icon_top;
      ImageView iconTop = rootView.findViewById(id);
      if (iconTop == null) {
        break missingId;
      }

      return new DialogAdTipsBinding((ConstraintLayout) rootView, contactRtv, contentTv, iconClose,
          iconTop);
    }
    // Resolves the numeric id to its full resource name in package:type/entry form, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

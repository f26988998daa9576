/*
 * Exposes the three views of the login dialog layout R.layout.dialog_wx_login, whose root is a
 * ConstraintLayout. The inflate overloads create the tree and delegate to bind. bind checks
 * contact_rtv, content_tv and icon_top in that order and builds the binding only when all three
 * exist.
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

public final class DialogWxLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactRtv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView iconTop;

  private DialogWxLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactRtv, @NonNull TextView contentTv, @NonNull ImageView iconTop) {
    // Stores the views once; nothing reassigns them afterwards.
    this.rootView = rootView;
    this.contactRtv = contactRtv;
    this.contentTv = contentTv;
    this.iconTop = iconTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWxLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWxLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the layout root even when a
    // parent is given. The parent is still used to size the root's layout params.
    View root = inflater.inflate(R.layout.dialog_wx_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWxLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The check order decides which id the exception reports when several are absent;
      // contact_rtv is reported first.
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

      id = R.id.icon_top;
      ImageView iconTop = rootView.findViewById(id);
      if (iconTop == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws before any binding is returned.
      return new DialogWxLoginBinding((ConstraintLayout) rootView, contactRtv, contentTv, iconTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message is the fixed prefix followed by the resource name, for example the name
    // of icon_top when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

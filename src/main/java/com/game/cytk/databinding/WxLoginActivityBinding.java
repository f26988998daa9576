/*
 * Wraps the wx_login_activity layout, giving typed access to its agreement checkbox, agreement
 * text, login text view and root container. inflate builds the tree detached, adds it to the
 * parent only on request, and passes it to bind. bind resolves each child by id in turn and throws
 * a NullPointerException naming the first missing one, so a returned instance never holds a null
 * view.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.game.cytk.R;

public final class WxLoginActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox agreeCb;

  @NonNull
  public final TextView wxAgreeContentTv;

  /**
   * Refers to the same ConstraintLayout as rootView, not to a separate child view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView wxLoginRtv;

  private WxLoginActivityBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox agreeCb,
      @NonNull TextView wxAgreeContentTv, @NonNull ConstraintLayout container,
      @NonNull TextView wxLoginRtv) {
    this.rootView = rootView;
    this.agreeCb = agreeCb;
    this.wxAgreeContentTv = wxAgreeContentTv;
    this.container = container;
    this.wxLoginRtv = wxLoginRtv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout parameters, so the returned root is this layout.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.wx_login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxLoginActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.agree_cb;
      CheckBox agreeCb = rootView.findViewById(id);
      if (agreeCb == null) {
        break missingId;
      }

      id = R.id.wx_agree_content_tv;
      TextView wxAgreeContentTv = rootView.findViewById(id);
      if (wxAgreeContentTv == null) {
        break missingId;
      }

      // Taken from the root rather than found by id, so it has no missing-id branch. The cast
      // fails if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.wx_login_rtv;
      TextView wxLoginRtv = rootView.findViewById(id);
      if (wxLoginRtv == null) {
        break missingId;
      }

      return new WxLoginActivityBinding((ConstraintLayout) rootView, agreeCb, wxAgreeContentTv,
          container, wxLoginRtv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

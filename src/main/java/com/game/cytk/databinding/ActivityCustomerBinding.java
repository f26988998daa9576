/*
 * Turns the activity_customer layout into an object whose fields point at its seven required child
 * views. inflate produces the root and hands it to bind. bind resolves each child by id in order
 * and either builds the binding or, at the first absent view, throws with that view's resource
 * name.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.game.cytk.R;

public final class ActivityCustomerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCustomer;

  /**
   * Typed as LinearLayout, so the btn_qq view in the layout must be a LinearLayout or a subclass
   * of it.
   */
  @NonNull
  public final LinearLayout btnQq;

  @NonNull
  public final LinearLayout btnWx;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView iconTop;

  @NonNull
  public final TextView qqTv;

  @NonNull
  public final TextView wxTv;

  private ActivityCustomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCustomer, @NonNull LinearLayout btnQq, @NonNull LinearLayout btnWx,
      @NonNull ImageView iconBack, @NonNull ImageView iconTop, @NonNull TextView qqTv,
      @NonNull TextView wxTv) {
    this.rootView = rootView;
    this.btnCustomer = btnCustomer;
    this.btnQq = btnQq;
    this.btnWx = btnWx;
    this.iconBack = iconBack;
    this.iconTop = iconTop;
    this.qqTv = qqTv;
    this.wxTv = wxTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller places the root itself.
   */
  @NonNull
  public static ActivityCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false; attaching happens next, by hand, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the constructor to the error path, carrying the
    // id that failed.
    missingId: {
      id = R.id.btn_customer;
      TextView btnCustomer = rootView.findViewById(id);
      if (btnCustomer == null) {
        break missingId;
      }

      id = R.id.btn_qq;
      LinearLayout btnQq = rootView.findViewById(id);
      if (btnQq == null) {
        break missingId;
      }

      id = R.id.btn_wx;
      LinearLayout btnWx = rootView.findViewById(id);
      if (btnWx == null) {
        break missingId;
      }

      id = R.id.iconBack;
      ImageView iconBack = rootView.findViewById(id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.icon_top;
      ImageView iconTop = rootView.findViewById(id);
      if (iconTop == null) {
        break missingId;
      }

      id = R.id.qq_tv;
      TextView qqTv = rootView.findViewById(id);
      if (qqTv == null) {
        break missingId;
      }

      id = R.id.wx_tv;
      TextView wxTv = rootView.findViewById(id);
      if (wxTv == null) {
        break missingId;
      }

      // Eight arguments: the root cast to ConstraintLayout, then the seven children in field
      // order.
      return new ActivityCustomerBinding((ConstraintLayout) rootView, btnCustomer, btnQq, btnWx,
          iconBack, iconTop, qqTv, wxTv);
    }
    // Example: if both qq_tv and wx_tv are absent, qq_tv is checked first, so only its name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

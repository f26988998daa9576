/*
 * Binds the customer-contact dialog layout R.layout.dialog_wx_customer to six typed fields,
 * including a QR code image and a NoPaddingTextView description. Callers inflate it standalone or
 * under a parent, then use the returned object's fields and getRoot. bind resolves each child by
 * id in a fixed order, and any absent view ends the attempt with a NullPointerException that names
 * its resource.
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

public final class DialogWxCustomerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView titleIv;

  @NonNull
  public final NoPaddingTextView tvDesc;

  private DialogWxCustomerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgIv,
      @NonNull TextView btnSave, @NonNull ImageView iconClose, @NonNull ImageView ivQrcode,
      @NonNull ImageView titleIv, @NonNull NoPaddingTextView tvDesc) {
    // Only bind calls this constructor, after every lookup has succeeded, so each final field is
    // non-null once an instance exists.
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.btnSave = btnSave;
    this.iconClose = iconClose;
    this.ivQrcode = ivQrcode;
    this.titleIv = titleIv;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWxCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached dialog view; the caller adds getRoot wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWxCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout root. When attachToParent
    // is true, the addView below attaches it.
    View root = inflater.inflate(R.layout.dialog_wx_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWxCustomerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = rootView.findViewById(id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView iconClose = rootView.findViewById(id);
      if (iconClose == null) {
        break missingId;
      }

      // findViewById searches rootView and its descendants, so the QR code image may sit at any
      // depth in the layout.
      id = R.id.iv_qrcode;
      ImageView ivQrcode = rootView.findViewById(id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.title_iv;
      ImageView titleIv = rootView.findViewById(id);
      if (titleIv == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      // The generic lookup is cast to NoPaddingTextView on assignment, so a view with this id but
      // of another class throws ClassCastException instead of yielding null.
      NoPaddingTextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      return new DialogWxCustomerBinding((RelativeLayout) rootView, bgIv, btnSave, iconClose,
          ivQrcode, titleIv, tvDesc);
    }
    // getResourceName turns the numeric id left by the failed check into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

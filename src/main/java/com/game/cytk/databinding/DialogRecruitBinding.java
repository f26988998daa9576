/*
 * Wraps the dialog_recruit layout: a ConstraintLayout root with btnSave, iconClose, ivQrcode and
 * llText, found by ID. inflate builds the tree and calls bind. bind checks the four children in
 * that order and builds the binding only when all exist; otherwise it throws NullPointerException
 * with the first missing ID's name.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.game.cytk.R;
import com.game.cytk.widegt.RadiusTextView;

@SuppressWarnings("All")
public final class DialogRecruitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadiusTextView btnSave;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final LinearLayout llText;

  /**
   * Called only by bind, once all four lookups are non-null.
   */
  private DialogRecruitBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusTextView btnSave, @NonNull ImageView iconClose, @NonNull ImageView ivQrcode,
      @NonNull LinearLayout llText) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.iconClose = iconClose;
    this.ivQrcode = ivQrcode;
    this.llText = llText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecruitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecruitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_recruit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecruitBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one jumps to the error below.
    int id;
    // id is kept outside the labeled block so that the error path can name whichever lookup broke
    // out.
    missingId: {
      id = R.id.btn_save;
      // If this ID belongs to a view that is not a RadiusTextView, the assignment throws
      // ClassCastException.
      RadiusTextView btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView iconClose = rootView.findViewById(id);
      if (iconClose == null) {
        break missingId;
      }

      // Example: if btn_save and icon_close resolve but iv_qrcode does not, id stays
      // R.id.iv_qrcode and ll_text is skipped.
      id = R.id.iv_qrcode;
      ImageView ivQrcode = rootView.findViewById(id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.ll_text;
      LinearLayout llText = rootView.findViewById(id);
      if (llText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new DialogRecruitBinding((ConstraintLayout) rootView, btnSave, iconClose, ivQrcode,
          llText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

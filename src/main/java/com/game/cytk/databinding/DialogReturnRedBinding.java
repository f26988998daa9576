/*
 * Binds the dialog_return_red layout: a ConstraintLayout root plus four children, the money text
 * being a NoPaddingTextView. inflate creates the tree from the layout and forwards it to bind, and
 * bind alone suits a tree that already exists. bind resolves the children in field order and
 * either returns an instance whose fields are all set or throws.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dallanor.common.widegt.NoPaddingTextView;
import com.game.cytk.R;

public final class DialogReturnRedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final LottieAnimationView lottieBtn;

  @NonNull
  public final NoPaddingTextView tvMoney;

  private DialogReturnRedBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull ImageView iconClose, @NonNull LottieAnimationView lottieBtn,
      @NonNull NoPaddingTextView tvMoney) {
    this.rootView = rootView;
    this.bg = bg;
    this.iconClose = iconClose;
    this.lottieBtn = lottieBtn;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReturnRedBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the caller must add getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReturnRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; addView then attaches the root when requested,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_return_red, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReturnRedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg;
      // findViewById searches the root and its descendants; a null result jumps past the
      // constructor to the exception.
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView iconClose = rootView.findViewById(id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.lottie_btn;
      LottieAnimationView lottieBtn = rootView.findViewById(id);
      if (lottieBtn == null) {
        break missingId;
      }

      id = R.id.tv_money;
      // A view with this id that is not a NoPaddingTextView fails the assignment with
      // ClassCastException rather than yielding null.
      NoPaddingTextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      return new DialogReturnRedBinding((ConstraintLayout) rootView, bg, iconClose, lottieBtn,
          tvMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the dialog_red_login layout: a ConstraintLayout root with bg, iconClose, lottieBtn and
 * tvMoney, found by ID. Both inflate forms end in bind. bind looks the four children up in order
 * and throws NullPointerException naming the first absent one, so a returned binding holds no null
 * field.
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

import com.airbnb.lottie.LottieAnimationView;
import com.game.cytk.R;

@SuppressWarnings("All")
public final class DialogRedLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view with the bg ID matches.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final LottieAnimationView lottieBtn;

  @NonNull
  public final TextView tvMoney;

  /**
   * Private; bind creates instances only after all four children are found.
   */
  private DialogRedLoginBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull ImageView iconClose, @NonNull LottieAnimationView lottieBtn,
      @NonNull TextView tvMoney) {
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
  public static DialogRedLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false always goes to the inflater, and attaching happens in addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_red_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedLoginBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one jumps to the error below.
    int id;
    // A break leaves id at the failing lookup's ID; the return runs only when all four succeed.
    missingId: {
      id = R.id.bg;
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
      // A view under lottie_btn that is not a LottieAnimationView throws ClassCastException here
      // rather than taking the missing-view path.
      LottieAnimationView lottieBtn = rootView.findViewById(id);
      if (lottieBtn == null) {
        break missingId;
      }

      // Example: if only tv_money is missing, id holds R.id.tv_money when the block exits, and the
      // message names it.
      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new DialogRedLoginBinding((ConstraintLayout) rootView, bg, iconClose, lottieBtn,
          tvMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

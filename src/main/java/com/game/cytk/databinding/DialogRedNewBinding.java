/*
 * Gives typed access to the four child views of the dialog_red_new layout under its
 * ConstraintLayout root. Both inflate overloads build the view tree and pass it to bind. bind
 * looks each child up by id and throws if any is absent, so every field of a built instance is
 * non-null.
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

public final class DialogRedNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final LottieAnimationView lottieBtn;

  @NonNull
  public final TextView tvMoney;

  private DialogRedNewBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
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
  public static DialogRedNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params and attaching is done
    // below; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_red_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedNewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view; a layout
    // lacking tv_money passes three checks and reports tv_money.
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
      LottieAnimationView lottieBtn = rootView.findViewById(id);
      if (lottieBtn == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all four
      // children exist.
      return new DialogRedNewBinding((ConstraintLayout) rootView, bg, iconClose, lottieBtn,
          tvMoney);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

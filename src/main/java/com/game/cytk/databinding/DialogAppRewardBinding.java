/*
 * Binds the dialog_app_reward layout: bind looks up five children by id in the order adLayout, bg,
 * btn, icon_close, tv_reward_amount and throws a NullPointerException naming the first absent one.
 * Otherwise it returns a binding whose getRoot is the view passed in, cast to ConstraintLayout.
 * Both inflate overloads inflate the layout without attaching it, attach it by hand when asked,
 * and then call bind.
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
import com.game.cytk.widegt.MultipleTextView;

public final class DialogAppRewardBinding implements ViewBinding {
  /**
   * The layout's root, held as the view given to bind rather than found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  /**
   * Declared as plain View, so the lookup accepts any view type for this id.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final TextView btn;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final MultipleTextView tvRewardAmount;

  private DialogAppRewardBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adLayout,
      @NonNull View bg, @NonNull TextView btn, @NonNull ImageView iconClose,
      @NonNull MultipleTextView tvRewardAmount) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.bg = bg;
    this.btn = btn;
    this.iconClose = iconClose;
    this.tvRewardAmount = tvRewardAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so the root is neither attached nor given container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root; the next lines attach it manually when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_app_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppRewardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports its resource id.
    int id;
    missingId: {
      id = R.id.adLayout;
      LinearLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn;
      TextView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView iconClose = rootView.findViewById(id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.tv_reward_amount;
      MultipleTextView tvRewardAmount = rootView.findViewById(id);
      if (tvRewardAmount == null) {
        break missingId;
      }

      // Reached only when all five views exist; the cast throws ClassCastException if the root is
      // some other type.
      return new DialogAppRewardBinding((ConstraintLayout) rootView, adLayout, bg, btn, iconClose,
          tvRewardAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

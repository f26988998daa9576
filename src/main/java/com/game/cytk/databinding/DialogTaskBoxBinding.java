/*
 * Binds the dialog_task_box layout: its ConstraintLayout root and six children, including a
 * LinearLayout, a plain View, two TextViews, an ImageView and a NoPaddingTextView. inflate
 * produces the tree from the layout and calls bind, which looks the six ids up in order. A
 * complete set yields an instance with all fields non-null, and the first absent id aborts with an
 * exception.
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

import com.dallanor.common.widegt.NoPaddingTextView;
import com.game.cytk.R;

public final class DialogTaskBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final View bg;

  @NonNull
  public final TextView btn;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final NoPaddingTextView titleNtv;

  @NonNull
  public final TextView tvRewardAmount;

  private DialogTaskBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adLayout, @NonNull View bg, @NonNull TextView btn,
      @NonNull ImageView iconClose, @NonNull NoPaddingTextView titleNtv,
      @NonNull TextView tvRewardAmount) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.bg = bg;
    this.btn = btn;
    this.iconClose = iconClose;
    this.titleNtv = titleNtv;
    this.tvRewardAmount = tvRewardAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached and no parent layout params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind expects, while the
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_task_box, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskBoxBinding bind(@NonNull View rootView) {
    int id;
    // All six checks share one exit; if only tv_reward_amount is missing, five lookups succeed and
    // id holds tv_reward_amount when the block is left.
    missingId: {
      id = R.id.adLayout;
      LinearLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.bg;
      // bg accepts any View type, so only its absence can fail here.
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

      id = R.id.title_ntv;
      NoPaddingTextView titleNtv = rootView.findViewById(id);
      if (titleNtv == null) {
        break missingId;
      }

      id = R.id.tv_reward_amount;
      TextView tvRewardAmount = rootView.findViewById(id);
      if (tvRewardAmount == null) {
        break missingId;
      }

      return new DialogTaskBoxBinding((ConstraintLayout) rootView, adLayout, bg, btn, iconClose,
          titleNtv, tvRewardAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the dialog_suggestion layout onto typed fields: a RelativeLayout root containing a
 * FrameLayout, two ImageViews, a TextView and a NoPaddingTextView. The inflate overloads create
 * the tree and pass it to bind, and bind also accepts an already inflated tree. Either way each
 * child is resolved once, and an instance exists only if all five were found.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dallanor.common.widegt.NoPaddingTextView;
import com.game.cytk.R;

public final class DialogSuggestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final TextView btnEarn;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final NoPaddingTextView tvContent;

  private DialogSuggestionBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adLayout, @NonNull ImageView bgIv, @NonNull TextView btnEarn,
      @NonNull ImageView iconClose, @NonNull NoPaddingTextView tvContent) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.bgIv = bgIv;
    this.btnEarn = btnEarn;
    this.iconClose = iconClose;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_suggestion, parent, false);
    // Needs a non-null parent, since the inflated root is added here instead of by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuggestionBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the message names the view that failed; a missing
    // adLayout is reported before any later id is tried.
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      ImageView bgIv = rootView.findViewById(id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.btn_earn;
      TextView btnEarn = rootView.findViewById(id);
      if (btnEarn == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView iconClose = rootView.findViewById(id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // A view found under tv_content must be a NoPaddingTextView, otherwise the assignment throws
      // ClassCastException.
      NoPaddingTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout fails for any other root type, even when all children
      // exist.
      return new DialogSuggestionBinding((RelativeLayout) rootView, adLayout, bgIv, btnEarn,
          iconClose, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

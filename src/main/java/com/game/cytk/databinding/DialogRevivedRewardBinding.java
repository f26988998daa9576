/*
 * Exposes the three children of the dialog_revived_reward layout, whose root must be a
 * RelativeLayout, as final public fields. The inflate overloads create the tree and call bind.
 * bind fills each field by id lookup and never builds a partial instance.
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

import com.game.cytk.R;
import com.game.cytk.widegt.MultipleTextView;

public final class DialogRevivedRewardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final TextView ivClose;

  @NonNull
  public final MultipleTextView textGold;

  private DialogRevivedRewardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgIv,
      @NonNull TextView ivClose, @NonNull MultipleTextView textGold) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.ivClose = ivClose;
    this.textGold = textGold;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRevivedRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRevivedRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_revived_reward, parent, false);
    if (attachToParent) {
      // Runs only after inflation with attachToRoot false, so the root is added once; when
      // attachToParent is true, parent cannot be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRevivedRewardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup exit with id still holding that view's id, so all
    // three checks share one error path.
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = rootView.findViewById(id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.iv_close;
      TextView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.text_gold;
      MultipleTextView textGold = rootView.findViewById(id);
      if (textGold == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if bind receives a root of another
      // type.
      return new DialogRevivedRewardBinding((RelativeLayout) rootView, bgIv, ivClose, textGold);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown, not returned, so callers get a NullPointerException naming the missing
    // view; when only text_gold is absent, the message ends in id/text_gold.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

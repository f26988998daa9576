/*
 * Binds the dialog_app_download layout to typed fields for seven child views, one of them held
 * only as a plain View. Both inflate overloads delegate to bind, which walks the ids from
 * ad_btn_down to tv_reward_amount in order. It throws a NullPointerException naming the first id
 * not found, and otherwise builds the binding with its root cast to ConstraintLayout. Several
 * field types are custom widget classes, so each lookup also depends on the layout declaring a
 * matching class for that id.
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
import com.game.cytk.widegt.AppDownloadButton;
import com.game.cytk.widegt.RadiusImageView;

public final class DialogAppDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppDownloadButton adBtnDown;

  @NonNull
  public final LinearLayout adLayout;

  /**
   * Typed as plain View, so any view class carrying the bg id satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final RadiusImageView iconApp;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final NoPaddingTextView tvName;

  @NonNull
  public final TextView tvRewardAmount;

  /**
   * Private: only bind creates instances, and it passes the already-checked views in the same
   * order as the field declarations.
   */
  private DialogAppDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppDownloadButton adBtnDown, @NonNull LinearLayout adLayout, @NonNull View bg,
      @NonNull RadiusImageView iconApp, @NonNull ImageView iconClose,
      @NonNull NoPaddingTextView tvName, @NonNull TextView tvRewardAmount) {
    this.rootView = rootView;
    this.adBtnDown = adBtnDown;
    this.adLayout = adLayout;
    this.bg = bg;
    this.iconApp = iconApp;
    this.iconClose = iconClose;
    this.tvName = tvName;
    this.tvRewardAmount = tvRewardAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes LayoutParams here; attaching with addView below keeps bind receiving
    // the layout root rather than parent.
    View root = inflater.inflate(R.layout.dialog_app_download, parent, false);
    // attachToParent true needs a non-null parent, because parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppDownloadBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports its resource id.
    int id;
    missingId: {
      id = R.id.ad_btn_down;
      // The assignment casts the found view to AppDownloadButton; a view of another class under
      // this id throws ClassCastException rather than breaking out of the block.
      AppDownloadButton adBtnDown = rootView.findViewById(id);
      if (adBtnDown == null) {
        break missingId;
      }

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

      id = R.id.icon_app;
      RadiusImageView iconApp = rootView.findViewById(id);
      if (iconApp == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView iconClose = rootView.findViewById(id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.tv_name;
      NoPaddingTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reward_amount;
      TextView tvRewardAmount = rootView.findViewById(id);
      if (tvRewardAmount == null) {
        break missingId;
      }

      return new DialogAppDownloadBinding((ConstraintLayout) rootView, adBtnDown, adLayout, bg,
          iconApp, iconClose, tvName, tvRewardAmount);
    }
    // Only reached after a break, with id still holding the resource id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

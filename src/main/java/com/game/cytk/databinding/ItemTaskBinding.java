/*
 * Binds the item_task layout: an action TextView, a gold icon, a ProgressBar, a progress label and
 * three NoPaddingTextViews for title, description and maximum gold, all inside a ConstraintLayout
 * root. inflate creates the tree, optionally attaches it, and passes the root to bind. bind
 * resolves the seven children in a fixed order and throws as soon as one is absent. The returned
 * holder keeps final references, so callers update the row through these fields rather than
 * searching again.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dallanor.common.widegt.NoPaddingTextView;
import com.game.cytk.R;

public final class ItemTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final ImageView iconGold;

  /**
   * A ProgressBar, so the layout entry progress_bar must be a ProgressBar or a subclass of it, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NoPaddingTextView tvDesc;

  @NonNull
  public final NoPaddingTextView tvMaxGold;

  /**
   * A plain TextView, unlike the NoPaddingTextView labels, so its declared class in the layout may
   * be any TextView.
   */
  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final NoPaddingTextView tvTitle;

  /**
   * Called only from bind once all seven lookups have returned non-null views.
   */
  private ItemTaskBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn,
      @NonNull ImageView iconGold, @NonNull ProgressBar progressBar,
      @NonNull NoPaddingTextView tvDesc, @NonNull NoPaddingTextView tvMaxGold,
      @NonNull TextView tvProgress, @NonNull NoPaddingTextView tvTitle) {
    this.rootView = rootView;
    this.btn = btn;
    this.iconGold = iconGold;
    this.progressBar = progressBar;
    this.tvDesc = tvDesc;
    this.tvMaxGold = tvMaxGold;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, because attaching there would return the parent and
    // bind would search from the wrong root.
    View root = inflater.inflate(R.layout.item_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The seven checks share id. For example, if progress_bar is absent, btn and icon_gold pass,
    // the break leaves id as R.id.progress_bar, and the message reads "Missing required view with
    // ID: " followed by a package:id/progress_bar name. tv_desc through tv_title are never
    // searched in that case.
    missingId: {
      id = R.id.btn;
      TextView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.icon_gold;
      ImageView iconGold = rootView.findViewById(id);
      if (iconGold == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      NoPaddingTextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_max_gold;
      NoPaddingTextView tvMaxGold = rootView.findViewById(id);
      if (tvMaxGold == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NoPaddingTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The final cast fails with ClassCastException if item_task's root is not a
      // ConstraintLayout, even when all seven children were found.
      return new ItemTaskBinding((ConstraintLayout) rootView, btn, iconGold, progressBar, tvDesc,
          tvMaxGold, tvProgress, tvTitle);
    }
    // Resource-name lookup happens only on the failure path, so a successful bind never pays for
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

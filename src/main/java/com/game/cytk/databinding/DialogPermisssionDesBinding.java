/*
 * Wraps the dialog_permisssion_des layout, a ConstraintLayout root holding seven children found by
 * ID. inflate builds the view tree and passes it to bind. bind resolves closeIv, confirmNtv,
 * contentDesTv, permissionHintNptv, rvBg, title2Nptv and titleNtv in that order, and it stops with
 * a NullPointerException at the first absent ID. Instances exist only with all seven references
 * non-null.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dallanor.common.widegt.NoPaddingTextView;
import com.game.cytk.R;

@SuppressWarnings("All")
public final class DialogPermisssionDesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView closeIv;

  @NonNull
  public final TextView confirmNtv;

  @NonNull
  public final TextView contentDesTv;

  @NonNull
  public final NoPaddingTextView permissionHintNptv;

  /**
   * Typed as plain View, so any view carrying the rv_bg ID satisfies the lookup.
   */
  @NonNull
  public final View rvBg;

  @NonNull
  public final NoPaddingTextView title2Nptv;

  @NonNull
  public final NoPaddingTextView titleNtv;

  /**
   * Private. Arguments are stored in the order bind resolved them.
   */
  private DialogPermisssionDesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView closeIv, @NonNull TextView confirmNtv, @NonNull TextView contentDesTv,
      @NonNull NoPaddingTextView permissionHintNptv, @NonNull View rvBg,
      @NonNull NoPaddingTextView title2Nptv, @NonNull NoPaddingTextView titleNtv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.confirmNtv = confirmNtv;
    this.contentDesTv = contentDesTv;
    this.permissionHintNptv = permissionHintNptv;
    this.rvBg = rvBg;
    this.title2Nptv = title2Nptv;
    this.titleNtv = titleNtv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermisssionDesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermisssionDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, parent is required because addView
    // is called on it.
    View root = inflater.inflate(R.layout.dialog_permisssion_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermisssionDesBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one jumps to the error below.
    int id;
    // A break from any check leaves id at the ID that failed; the return inside runs only after
    // all seven checks pass.
    missingId: {
      id = R.id.close_iv;
      // A view that has this ID but is not a TextView makes this assignment throw
      // ClassCastException rather than take the missing-view path.
      TextView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm_ntv;
      TextView confirmNtv = rootView.findViewById(id);
      if (confirmNtv == null) {
        break missingId;
      }

      id = R.id.content_des_tv;
      TextView contentDesTv = rootView.findViewById(id);
      if (contentDesTv == null) {
        break missingId;
      }

      // Example: if the first three resolve and permission_hint_nptv does not, the error names
      // permission_hint_nptv and the remaining three are never searched.
      id = R.id.permission_hint_nptv;
      NoPaddingTextView permissionHintNptv = rootView.findViewById(id);
      if (permissionHintNptv == null) {
        break missingId;
      }

      id = R.id.rv_bg;
      View rvBg = rootView.findViewById(id);
      if (rvBg == null) {
        break missingId;
      }

      id = R.id.title_2_nptv;
      NoPaddingTextView title2Nptv = rootView.findViewById(id);
      if (title2Nptv == null) {
        break missingId;
      }

      id = R.id.title_ntv;
      NoPaddingTextView titleNtv = rootView.findViewById(id);
      if (titleNtv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogPermisssionDesBinding((ConstraintLayout) rootView, closeIv, confirmNtv,
          contentDesTv, permissionHintNptv, rvBg, title2Nptv, titleNtv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

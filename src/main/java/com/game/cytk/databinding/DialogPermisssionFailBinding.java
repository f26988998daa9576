/*
 * Wraps the dialog_permisssion_fail layout: a LinearLayout root with iconIv, tvCancel and
 * tvGetPermission. inflate creates the tree and passes it to bind. bind looks up the three
 * children in order and builds the binding only if all are present; otherwise it throws, naming
 * the first missing ID.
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
import androidx.viewbinding.ViewBinding;

import com.game.cytk.R;
import com.game.cytk.widegt.RadiusTextView;

@SuppressWarnings("All")
public final class DialogPermisssionFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final RadiusTextView tvGetPermission;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private DialogPermisssionFailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconIv, @NonNull TextView tvCancel,
      @NonNull RadiusTextView tvGetPermission) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.tvCancel = tvCancel;
    this.tvGetPermission = tvGetPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermisssionFailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermisssionFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the manual addView below does it. That addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_permisssion_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermisssionFailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one jumps to the error below.
    int id;
    // id outlives the labeled block, so the code after it can report which lookup broke out.
    missingId: {
      id = R.id.icon_iv;
      ImageView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      // Example: a missing tv_cancel leaves id as R.id.tv_cancel, and tv_get_permission is not
      // looked up.
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_get_permission;
      // If the view under this ID is not a RadiusTextView, the assignment throws
      // ClassCastException.
      RadiusTextView tvGetPermission = rootView.findViewById(id);
      if (tvGetPermission == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new DialogPermisssionFailBinding((LinearLayout) rootView, iconIv, tvCancel,
          tvGetPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

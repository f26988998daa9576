/*
 * Wraps the dialog_privacy layout, a ConstraintLayout root with six children found by ID. Each
 * inflate overload hands the new tree to bind. bind looks up agreeContinueNtv, contentSv,
 * noAgreeNtv, privacyUserTv, rvBg and titleNtv in that order and throws NullPointerException at
 * the first absent one. A returned instance therefore never has a null field, and getRoot gives
 * the view to display.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dallanor.common.widegt.NoPaddingTextView;
import com.game.cytk.R;

@SuppressWarnings("All")
public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreeContinueNtv;

  @NonNull
  public final ScrollView contentSv;

  @NonNull
  public final TextView noAgreeNtv;

  @NonNull
  public final TextView privacyUserTv;

  /**
   * Declared as plain View, so this ID may sit on a view of any type.
   */
  @NonNull
  public final View rvBg;

  @NonNull
  public final NoPaddingTextView titleNtv;

  /**
   * Private, so bind is the only path to an instance.
   */
  private DialogPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreeContinueNtv, @NonNull ScrollView contentSv,
      @NonNull TextView noAgreeNtv, @NonNull TextView privacyUserTv, @NonNull View rvBg,
      @NonNull NoPaddingTextView titleNtv) {
    this.rootView = rootView;
    this.agreeContinueNtv = agreeContinueNtv;
    this.contentSv = contentSv;
    this.noAgreeNtv = noAgreeNtv;
    this.privacyUserTv = privacyUserTv;
    this.rvBg = rvBg;
    this.titleNtv = titleNtv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; attaching is left to the addView below. When
    // attachToParent is true, parent has to be non-null.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one jumps to the error below.
    int id;
    // Any break leaves id at the lookup that came back null; the return is reached only after all
    // six succeed.
    missingId: {
      id = R.id.agree_continue_ntv;
      TextView agreeContinueNtv = rootView.findViewById(id);
      if (agreeContinueNtv == null) {
        break missingId;
      }

      id = R.id.content_sv;
      // A view with this ID that is not a ScrollView throws ClassCastException here instead of
      // being reported missing.
      ScrollView contentSv = rootView.findViewById(id);
      if (contentSv == null) {
        break missingId;
      }

      id = R.id.no_agree_ntv;
      TextView noAgreeNtv = rootView.findViewById(id);
      if (noAgreeNtv == null) {
        break missingId;
      }

      // Example: if privacy_user_tv is absent, the exception names it and rv_bg and title_ntv are
      // never looked up.
      id = R.id.privacy_user_tv;
      TextView privacyUserTv = rootView.findViewById(id);
      if (privacyUserTv == null) {
        break missingId;
      }

      id = R.id.rv_bg;
      View rvBg = rootView.findViewById(id);
      if (rvBg == null) {
        break missingId;
      }

      id = R.id.title_ntv;
      NoPaddingTextView titleNtv = rootView.findViewById(id);
      if (titleNtv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new DialogPrivacyBinding((ConstraintLayout) rootView, agreeContinueNtv, contentSv,
          noAgreeNtv, privacyUserTv, rvBg, titleNtv);
    }
    // Converts the failing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

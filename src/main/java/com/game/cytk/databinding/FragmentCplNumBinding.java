/*
 * Gives typed access to the ten views of the CPL-number fragment layout R.layout.fragment_cpl_num.
 * Among them are an ad LinearLayout, back and rule icons, several title and status text views, two
 * on-line images and a user id label. The inflate overloads create the tree under an optional
 * parent and pass its root to bind. bind looks the ten ids up in a fixed order and builds the
 * binding only when all are present. Otherwise it throws, naming the first absent id.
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
import com.game.cytk.widegt.RadiusTextView;

public final class FragmentCplNumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView cplNumRuleIv;

  @NonNull
  public final RadiusTextView cplNumTv;

  @NonNull
  public final TextView cplOpenTv;

  @NonNull
  public final NoPaddingTextView cplStopTv;

  @NonNull
  public final TextView cplTitleTv;

  @NonNull
  public final ImageView onLineCloseIv;

  @NonNull
  public final ImageView onLineIv;

  @NonNull
  public final NoPaddingTextView userIdTv;

  private FragmentCplNumBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adLayout, @NonNull ImageView backIv,
      @NonNull ImageView cplNumRuleIv, @NonNull RadiusTextView cplNumTv,
      @NonNull TextView cplOpenTv, @NonNull NoPaddingTextView cplStopTv,
      @NonNull TextView cplTitleTv, @NonNull ImageView onLineCloseIv, @NonNull ImageView onLineIv,
      @NonNull NoPaddingTextView userIdTv) {
    // Each field is final and set only here, so the binding is fixed to the views found by the
    // bind call that created it.
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.backIv = backIv;
    this.cplNumRuleIv = cplNumRuleIv;
    this.cplNumTv = cplNumTv;
    this.cplOpenTv = cplOpenTv;
    this.cplStopTv = cplStopTv;
    this.cplTitleTv = cplTitleTv;
    this.onLineCloseIv = onLineCloseIv;
    this.onLineIv = onLineIv;
    this.userIdTv = userIdTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCplNumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCplNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout root rather than the parent; when
    // attachToParent is true, the root is added to the parent by hand below.
    View root = inflater.inflate(R.layout.fragment_cpl_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCplNumBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order, and the first absent view ends the search. If only
      // adLayout were missing, the message would name it even though nine later views were never
      // checked.
      id = R.id.adLayout;
      LinearLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.cpl_num_rule_iv;
      ImageView cplNumRuleIv = rootView.findViewById(id);
      if (cplNumRuleIv == null) {
        break missingId;
      }

      id = R.id.cpl_num_tv;
      // findViewById returns whatever view carries cpl_num_tv, and the assignment casts it to
      // RadiusTextView; a different widget class under this id throws ClassCastException.
      RadiusTextView cplNumTv = rootView.findViewById(id);
      if (cplNumTv == null) {
        break missingId;
      }

      id = R.id.cpl_open_tv;
      TextView cplOpenTv = rootView.findViewById(id);
      if (cplOpenTv == null) {
        break missingId;
      }

      id = R.id.cpl_stop_tv;
      // The same unchecked cast applies to both NoPaddingTextView fields, cpl_stop_tv here and
      // user_id_tv below.
      NoPaddingTextView cplStopTv = rootView.findViewById(id);
      if (cplStopTv == null) {
        break missingId;
      }

      id = R.id.cpl_title_tv;
      TextView cplTitleTv = rootView.findViewById(id);
      if (cplTitleTv == null) {
        break missingId;
      }

      id = R.id.on_line_close_iv;
      ImageView onLineCloseIv = rootView.findViewById(id);
      if (onLineCloseIv == null) {
        break missingId;
      }

      id = R.id.on_line_iv;
      ImageView onLineIv = rootView.findViewById(id);
      if (onLineIv == null) {
        break missingId;
      }

      id = R.id.user_id_tv;
      NoPaddingTextView userIdTv = rootView.findViewById(id);
      if (userIdTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast fails otherwise, even when all ten children
      // were found.
      return new FragmentCplNumBinding((ConstraintLayout) rootView, adLayout, backIv, cplNumRuleIv,
          cplNumTv, cplOpenTv, cplStopTv, cplTitleTv, onLineCloseIv, onLineIv, userIdTv);
    }
    // getResourceName converts the id that was last assigned, the failing one, into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the activity_answer_wrong layout in typed view fields. Either inflate method creates the
 * layout and delegates to bind, where each of the six required children is looked up by id in a
 * fixed order. When all six are found, bind returns a binding; the first miss throws a
 * NullPointerException carrying that child's resource name.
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

public final class ActivityAnswerWrongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  /**
   * Declared as NoPaddingTextView, so the view with id answer_tv in the layout must be of that
   * class or the assignment in bind fails.
   */
  @NonNull
  public final NoPaddingTextView answerTv;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final ImageView titleIv;

  private ActivityAnswerWrongBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adLayout, @NonNull NoPaddingTextView answerTv, @NonNull ImageView bgIv,
      @NonNull ImageView iconClose, @NonNull TextView nextTv, @NonNull ImageView titleIv) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.answerTv = answerTv;
    this.bgIv = bgIv;
    this.iconClose = iconClose;
    this.nextTv = nextTv;
    this.titleIv = titleIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the result is not attached anywhere.
   */
  @NonNull
  public static ActivityAnswerWrongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the view is added to parent only afterwards,
    // which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_answer_wrong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerWrongBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still naming the missing view, skipping
    // the constructor.
    missingId: {
      id = R.id.adLayout;
      LinearLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.answer_tv;
      NoPaddingTextView answerTv = rootView.findViewById(id);
      if (answerTv == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      ImageView bgIv = rootView.findViewById(id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView iconClose = rootView.findViewById(id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = rootView.findViewById(id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.title_iv;
      ImageView titleIv = rootView.findViewById(id);
      if (titleIv == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; rootView must be a ConstraintLayout for the
      // cast to pass.
      return new ActivityAnswerWrongBinding((ConstraintLayout) rootView, adLayout, answerTv, bgIv,
          iconClose, nextTv, titleIv);
    }
    // Example: a layout lacking icon_close leaves id at R.id.icon_close, so the exception text
    // names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

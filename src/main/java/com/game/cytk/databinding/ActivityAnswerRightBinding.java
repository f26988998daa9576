/*
 * Binds the views of the activity_answer_right layout. inflate builds the view tree and passes it
 * to bind, which fetches each required child by id and wraps them with the root in one object.
 * Callers then use typed fields instead of repeated findViewById calls, and a missing child stops
 * binding with an exception naming it.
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

import com.game.cytk.R;

public final class ActivityAnswerRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final TextView answerDesTv;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final TextView collectGoldTv;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final TextView nextTv2;

  private ActivityAnswerRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adLayout, @NonNull TextView answerDesTv, @NonNull ImageView bgIv,
      @NonNull TextView collectGoldTv, @NonNull TextView nextTv, @NonNull TextView nextTv2) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.answerDesTv = answerDesTv;
    this.bgIv = bgIv;
    this.collectGoldTv = collectGoldTv;
    this.nextTv = nextTv;
    this.nextTv2 = nextTv2;
  }

  /**
   * Returns the ConstraintLayout that bind received as its root view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a parent and stays detached.
   */
  @NonNull
  public static ActivityAnswerRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand afterwards; with attachToParent true the
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_answer_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerRightBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it still holds the id of the first view
    // not found; the checks run in the order listed.
    missingId: {
      id = R.id.adLayout;
      LinearLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.answer_des_tv;
      TextView answerDesTv = rootView.findViewById(id);
      if (answerDesTv == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      ImageView bgIv = rootView.findViewById(id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.collect_gold_tv;
      TextView collectGoldTv = rootView.findViewById(id);
      if (collectGoldTv == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = rootView.findViewById(id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.next_tv_2;
      TextView nextTv2 = rootView.findViewById(id);
      if (nextTv2 == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new ActivityAnswerRightBinding((ConstraintLayout) rootView, adLayout, answerDesTv,
          bgIv, collectGoldTv, nextTv, nextTv2);
    }
    // Example: if bg_iv is absent, id still holds R.id.bg_iv and the message ends with its
    // resource name, such as com.game.cytk:id/bg_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_feedback_list layout's seven child views to typed fields: a RadiusImageView, a
 * RelativeLayout, two TextViews and three NoPaddingTextViews. Both inflate overloads lead into
 * bind, which checks each id in order and constructs the binding only when all are present.
 * Holders can therefore read every field without null checks. A layout lacking any of these ids
 * makes bind throw with that id's resource name.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dallanor.common.widegt.NoPaddingTextView;
import com.game.cytk.R;
import com.game.cytk.widegt.RadiusImageView;

public final class ItemFeedbackListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadiusImageView iconUser;

  @NonNull
  public final RelativeLayout rlAnswer;

  @NonNull
  public final TextView tvAnswerContent;

  @NonNull
  public final NoPaddingTextView tvAnswerTime;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final NoPaddingTextView tvUserName;

  @NonNull
  public final NoPaddingTextView tvUserTime;

  /**
   * Stores the references unchanged; callers cannot reach it except through bind.
   */
  private ItemFeedbackListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusImageView iconUser, @NonNull RelativeLayout rlAnswer,
      @NonNull TextView tvAnswerContent, @NonNull NoPaddingTextView tvAnswerTime,
      @NonNull TextView tvQuestion, @NonNull NoPaddingTextView tvUserName,
      @NonNull NoPaddingTextView tvUserTime) {
    this.rootView = rootView;
    this.iconUser = iconUser;
    this.rlAnswer = rlAnswer;
    this.tvAnswerContent = tvAnswerContent;
    this.tvAnswerTime = tvAnswerTime;
    this.tvQuestion = tvQuestion;
    this.tvUserName = tvUserName;
    this.tvUserTime = tvUserTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params from a container are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the inflater returns this layout's root, which bind
    // needs; the parent, if given, only provides layout params.
    View root = inflater.inflate(R.layout.item_feedback_list, parent, false);
    if (attachToParent) {
      // Callers passing attachToParent true must also pass a non-null parent, since it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed check jumps past the return to the throw below; id was assigned just before the
    // failing lookup, so it names the first absent view in this order.
    missingId: {
      id = R.id.icon_user;
      // A view with this id that is not a RadiusImageView throws ClassCastException here, not at
      // the null check.
      RadiusImageView iconUser = rootView.findViewById(id);
      if (iconUser == null) {
        break missingId;
      }

      id = R.id.rl_answer;
      RelativeLayout rlAnswer = rootView.findViewById(id);
      if (rlAnswer == null) {
        break missingId;
      }

      id = R.id.tv_answer_content;
      TextView tvAnswerContent = rootView.findViewById(id);
      if (tvAnswerContent == null) {
        break missingId;
      }

      id = R.id.tv_answer_time;
      NoPaddingTextView tvAnswerTime = rootView.findViewById(id);
      if (tvAnswerTime == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      NoPaddingTextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_time;
      NoPaddingTextView tvUserTime = rootView.findViewById(id);
      if (tvUserTime == null) {
        break missingId;
      }

      // Built only after all seven lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new ItemFeedbackListBinding((ConstraintLayout) rootView, iconUser, rlAnswer,
          tvAnswerContent, tvAnswerTime, tvQuestion, tvUserName, tvUserTime);
    }
    // Converts the failing id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

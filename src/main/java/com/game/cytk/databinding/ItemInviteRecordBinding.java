/*
 * Holds typed references to the four text views in the item_invite_record layout, so a row can be
 * filled without repeated lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each child by ID in a fixed order and either returns a new holder or throws,
 * naming the first missing ID. Every field is final, so a holder stays tied to the one root it was
 * built from.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dallanor.common.widegt.NoPaddingTextView;
import com.game.cytk.R;

public final class ItemInviteRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NoPaddingTextView itemDesc;

  @NonNull
  public final NoPaddingTextView itemTitle;

  @NonNull
  public final NoPaddingTextView tvMoney;

  @NonNull
  public final NoPaddingTextView tvStatus;

  /**
   * Private so that bind is the only way to create a holder, which means every field has already
   * been found and is non-null.
   */
  private ItemInviteRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoPaddingTextView itemDesc, @NonNull NoPaddingTextView itemTitle,
      @NonNull NoPaddingTextView tvMoney, @NonNull NoPaddingTextView tvStatus) {
    this.rootView = rootView;
    this.itemDesc = itemDesc;
    this.itemTitle = itemTitle;
    this.tvMoney = tvMoney;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters declared on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be resolved, and attaching is always
    // false here. Attaching is done by hand below so that bind gets the inflated root and not the
    // parent, which is what the inflater returns when it attaches itself. A null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_invite_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id keeps the ID of the lookup that failed. For example, if item_desc is found but item_title
    // is absent, id is R.id.item_title at the break and the message names that entry. The cast on
    // return throws ClassCastException if the root is not a ConstraintLayout.
    missingId: {
      id = R.id.item_desc;
      NoPaddingTextView itemDesc = rootView.findViewById(id);
      if (itemDesc == null) {
        break missingId;
      }

      id = R.id.item_title;
      NoPaddingTextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.tv_money;
      NoPaddingTextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_status;
      NoPaddingTextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemInviteRecordBinding((ConstraintLayout) rootView, itemDesc, itemTitle, tvMoney,
          tvStatus);
    }
    // getResourceName turns the integer ID into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds item_game_list, whose root is itself the only bound view, a RadiusTextView. bind performs
 * no id lookup: it casts the root and stores it twice, so getRoot and radiusTextView return the
 * same object.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.game.cytk.R;
import com.game.cytk.widegt.RadiusTextView;

public final class ItemGameListBinding implements ViewBinding {
  @NonNull
  private final RadiusTextView rootView;

  @NonNull
  public final RadiusTextView radiusTextView;

  private ItemGameListBinding(@NonNull RadiusTextView rootView,
      @NonNull RadiusTextView radiusTextView) {
    this.rootView = rootView;
    this.radiusTextView = radiusTextView;
  }

  @Override
  @NonNull
  public RadiusTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the RadiusTextView itself, not the parent.
    View root = inflater.inflate(R.layout.item_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameListBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView instead of later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated or supplied root is not a RadiusTextView.
    RadiusTextView radiusTextView = (RadiusTextView) rootView;

    return new ItemGameListBinding((RadiusTextView) rootView, radiusTextView);
  }
}

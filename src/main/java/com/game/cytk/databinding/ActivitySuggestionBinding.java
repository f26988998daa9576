/*
 * Binds the views of the activity_suggestion layout to typed fields. inflate builds the tree and
 * passes its root to bind, and bind can also wrap a tree built elsewhere. bind looks up nine child
 * views in order. It stops at the first one missing and throws a NullPointerException carrying
 * that view's resource name; otherwise it calls the private constructor. The root is expected to
 * be a ConstraintLayout.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.evtavio.widget.edittext.emoji.EmojiDisableEditText;
import com.game.cytk.R;
import com.game.cytk.widegt.RadiusTextView;

public final class ActivitySuggestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final RadiusTextView btnSubmit;

  /**
   * etNumber is typed as the platform EditText, while etText uses EmojiDisableEditText. bind's
   * assignments rely on the layout declaring views of these types or their subclasses under those
   * ids.
   */
  @NonNull
  public final EditText etNumber;

  @NonNull
  public final EmojiDisableEditText etText;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView iconList;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View statusBarHeightView;

  /**
   * Private, so every instance comes from bind with all nine views already checked.
   */
  private ActivitySuggestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adLayout, @NonNull RadiusTextView btnSubmit,
      @NonNull EditText etNumber, @NonNull EmojiDisableEditText etText,
      @NonNull ImageView iconBack, @NonNull ImageView iconList, @NonNull RelativeLayout rlTitle,
      @NonNull NestedScrollView scrollView, @NonNull View statusBarHeightView) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.btnSubmit = btnSubmit;
    this.etNumber = etNumber;
    this.etText = etText;
    this.iconBack = iconBack;
    this.iconList = iconList;
    this.rlTitle = rlTitle;
    this.scrollView = scrollView;
    this.statusBarHeightView = statusBarHeightView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching happens below, so bind gets the layout's
    // own root.
    View root = inflater.inflate(R.layout.activity_suggestion, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuggestionBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then holds that view's id.
    int id;
    // Example: a layout lacking scroll_view passes the first seven checks, sets id to
    // R.id.scroll_view, and breaks out before status_bar_height_view is ever looked up.
    missingId: {
      // adLayout is the only id here written in camel case. It has to match the layout's id
      // exactly as R.id.adLayout.
      id = R.id.adLayout;
      LinearLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      RadiusTextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_number;
      EditText etNumber = rootView.findViewById(id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.et_text;
      EmojiDisableEditText etText = rootView.findViewById(id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageView iconBack = rootView.findViewById(id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.icon_list;
      ImageView iconList = rootView.findViewById(id);
      if (iconList == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.status_bar_height_view;
      View statusBarHeightView = rootView.findViewById(id);
      if (statusBarHeightView == null) {
        break missingId;
      }

      // All nine lookups succeeded, so only the root cast can still fail.
      return new ActivitySuggestionBinding((ConstraintLayout) rootView, adLayout, btnSubmit,
          etNumber, etText, iconBack, iconList, rlTitle, scrollView, statusBarHeightView);
    }
    // Converts the id to a readable name such as package:id/scroll_view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

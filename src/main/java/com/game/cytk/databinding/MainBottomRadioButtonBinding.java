/*
 * Gives typed, non-null access to the five ID'd children of the main_bottom_radio_button resource:
 * two ImageViews, a LinearLayout, a RadiusTextView and a TextView, under a RelativeLayout root.
 * Both inflate overloads end in bind, and bind can also be called on a view inflated elsewhere.
 * The binding is built only once all five lookups succeed, so code holding an instance can use
 * every field without null checks.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.game.cytk.R;
import com.game.cytk.widegt.RadiusTextView;

public final class MainBottomRadioButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView customRadioButtonImageBotom;

  @NonNull
  public final ImageView customRadioButtonImageTop;

  @NonNull
  public final LinearLayout customRadioButtonMain;

  @NonNull
  public final RadiusTextView customRadioButtonNews;

  @NonNull
  public final TextView customRadioButtonText;

  private MainBottomRadioButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView customRadioButtonImageBotom, @NonNull ImageView customRadioButtonImageTop,
      @NonNull LinearLayout customRadioButtonMain,
      @NonNull RadiusTextView customRadioButtonNews, @NonNull TextView customRadioButtonText) {
    this.rootView = rootView;
    this.customRadioButtonImageBotom = customRadioButtonImageBotom;
    this.customRadioButtonImageTop = customRadioButtonImageTop;
    this.customRadioButtonMain = customRadioButtonMain;
    this.customRadioButtonNews = customRadioButtonNews;
    this.customRadioButtonText = customRadioButtonText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBottomRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBottomRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the inflater never attaches and parent only provides layout
    // params. addView below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.main_bottom_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBottomRadioButtonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each sets id first, so a null result breaks out with id
    // naming that view. For example, if custom_radio_button_news is absent, id is
    // R.id.custom_radio_button_news and the later text lookup never runs.
    missingId: {
      id = R.id.custom_radio_button_image_botom;
      ImageView customRadioButtonImageBotom = rootView.findViewById(id);
      if (customRadioButtonImageBotom == null) {
        break missingId;
      }

      id = R.id.custom_radio_button_image_top;
      ImageView customRadioButtonImageTop = rootView.findViewById(id);
      if (customRadioButtonImageTop == null) {
        break missingId;
      }

      id = R.id.custom_radio_button_main;
      LinearLayout customRadioButtonMain = rootView.findViewById(id);
      if (customRadioButtonMain == null) {
        break missingId;
      }

      id = R.id.custom_radio_button_news;
      RadiusTextView customRadioButtonNews = rootView.findViewById(id);
      if (customRadioButtonNews == null) {
        break missingId;
      }

      id = R.id.custom_radio_button_text;
      TextView customRadioButtonText = rootView.findViewById(id);
      if (customRadioButtonText == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout throws ClassCastException if the inflated root is
      // another type.
      return new MainBottomRadioButtonBinding((RelativeLayout) rootView,
          customRadioButtonImageBotom, customRadioButtonImageTop, customRadioButtonMain,
          customRadioButtonNews, customRadioButtonText);
    }
    // This is reached only through a break, so id is the failed lookup's ID and the caller gets a
    // NullPointerException naming it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the fragment_task layout to typed final fields so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind, which finds
 * the twelve child views by id in a fixed order. It then passes them, with the root cast to
 * ConstraintLayout, to the private constructor. bind can also be called on a tree inflated
 * elsewhere. The first absent id aborts binding with an exception naming that id, so a returned
 * instance holds every field.
 */
package com.game.cytk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.game.cytk.R;

public final class FragmentTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgTask;

  @NonNull
  public final View bgTaskBottom;

  @NonNull
  public final View bgTop;

  @NonNull
  public final ImageView btnBox;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final ImageView iconBox;

  @NonNull
  public final RelativeLayout rlApp;

  @NonNull
  public final RelativeLayout rlBox;

  @NonNull
  public final RecyclerView rvApp;

  @NonNull
  public final RecyclerView rvTask;

  @NonNull
  public final ImageView taskBackIv;

  @NonNull
  public final TextView tvBoxCool;

  /**
   * Private so instances come only from bind, after every view has been found; it stores the
   * references as given, with no further checks.
   */
  private FragmentTaskBinding(@NonNull ConstraintLayout rootView, @NonNull View bgTask,
      @NonNull View bgTaskBottom, @NonNull View bgTop, @NonNull ImageView btnBox,
      @NonNull TextView btnShare, @NonNull ImageView iconBox, @NonNull RelativeLayout rlApp,
      @NonNull RelativeLayout rlBox, @NonNull RecyclerView rvApp, @NonNull RecyclerView rvTask,
      @NonNull ImageView taskBackIv, @NonNull TextView tvBoxCool) {
    this.rootView = rootView;
    this.bgTask = bgTask;
    this.bgTaskBottom = bgTaskBottom;
    this.bgTop = bgTop;
    this.btnBox = btnBox;
    this.btnShare = btnShare;
    this.iconBox = iconBox;
    this.rlApp = rlApp;
    this.rlBox = rlBox;
    this.rvApp = rvApp;
    this.rvTask = rvTask;
    this.taskBackIv = taskBackIv;
    this.tvBoxCool = tvBoxCool;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not generated; use the three-argument form
    // when a container will host the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below, so the parent only supplies layout
    // params here; when attachToParent is true the parent must be non-null, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives this layout's own root whether or not it was just attached, and its lookups
    // search that root's subtree.
    return bind(root);
  }

  @NonNull
  public static FragmentTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks to the error path below, leaving id at the one that failed. For
    // example, if bg_task and bg_task_bottom exist but bg_top does not, the third break fires and
    // the message names bg_top.
    missingId: {
      id = R.id.bg_task;
      View bgTask = rootView.findViewById(id);
      if (bgTask == null) {
        break missingId;
      }

      id = R.id.bg_task_bottom;
      View bgTaskBottom = rootView.findViewById(id);
      if (bgTaskBottom == null) {
        break missingId;
      }

      id = R.id.bg_top;
      View bgTop = rootView.findViewById(id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.btn_box;
      // findViewById is generic, so a view of another type under this id fails at this assignment
      // with ClassCastException rather than reaching the null check.
      ImageView btnBox = rootView.findViewById(id);
      if (btnBox == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.icon_box;
      ImageView iconBox = rootView.findViewById(id);
      if (iconBox == null) {
        break missingId;
      }

      id = R.id.rl_app;
      RelativeLayout rlApp = rootView.findViewById(id);
      if (rlApp == null) {
        break missingId;
      }

      id = R.id.rl_box;
      RelativeLayout rlBox = rootView.findViewById(id);
      if (rlBox == null) {
        break missingId;
      }

      id = R.id.rv_app;
      RecyclerView rvApp = rootView.findViewById(id);
      if (rvApp == null) {
        break missingId;
      }

      id = R.id.rv_task;
      RecyclerView rvTask = rootView.findViewById(id);
      if (rvTask == null) {
        break missingId;
      }

      id = R.id.task_back_iv;
      ImageView taskBackIv = rootView.findViewById(id);
      if (taskBackIv == null) {
        break missingId;
      }

      id = R.id.tv_box_cool;
      TextView tvBoxCool = rootView.findViewById(id);
      if (tvBoxCool == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires the layout's root to be
      // a ConstraintLayout.
      return new FragmentTaskBinding((ConstraintLayout) rootView, bgTask, bgTaskBottom, bgTop,
          btnBox, btnShare, iconBox, rlApp, rlBox, rvApp, rvTask, taskBackIv, tvBoxCool);
    }
    // Only the break paths reach here; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

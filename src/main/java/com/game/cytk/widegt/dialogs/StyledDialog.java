/*
 * A dialog base class that reports its lifecycle to an optional DialogListener: show, dismiss,
 * back-key cancel, and focus regained while attached. It also offers helpers that size and place
 * its window. The one-argument constructor applies the app dialog style with a transparent
 * background, a 75% dim and hidden navigation, and the themed constructor skips all of these. The
 * sizing helpers compute WindowManager.LayoutParams from the screen width using the stored
 * context. setContentView resets the window to full screen width with wrapped height, so any other
 * sizing call only lasts if it is made afterwards.
 */
package com.game.cytk.widegt.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.game.cytk.R;

public class StyledDialog extends Dialog {

    /**
     * Zero means no override; a nonzero animation style is applied to the window in onStop.
     */
    private int windowAnimation;

    /**
     * This flag keeps onResume from firing for focus changes that happen before the window is
     * attached or after it is detached.
     */
    private boolean attached;
    private Context context;
    private DialogListener listener;

    public StyledDialog(Context context) {
        super(context, R.style.Dialog_style);
        this.context = context;
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setDimAmount(0.75f);
    }

    public StyledDialog(Context context, int dialogThemeId) {
        super(context, dialogThemeId);
        this.context = context;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // The back key reports onCancel and still passes on to the default handling, so whether
        // the dialog actually closes depends on whether it is cancelable.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (listener != null) {
                listener.onCancel();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (windowAnimation != 0) {
            getWindow().setWindowAnimations(windowAnimation);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (attached && hasFocus) {
            if (listener != null) {
                // This fires every time focus returns while the dialog is attached, such as when
                // another window covering it closes, not only on the first show.
                listener.onResume();
            }
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setWidthRatio(1);
    }

    public void wrapContentHeight() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public void wrapContentWidth() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * A negative ratio is used directly as a layout constant, so -1 gives MATCH_PARENT and -2
     * gives WRAP_CONTENT. Any other ratio scales the display width, so 0.8 on a 1080px-wide screen
     * gives 864px. The height is always reset to wrap content.
     */
    public void setWidthRatio(double ratio) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Resources resources = context.getResources();
        if (ratio < 0) {
            params.width = (int) ratio;
        } else {
            params.width = (int) (resources.getDisplayMetrics().widthPixels * ratio);
        }
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public void setSizeRatio(double widthRatio, double heightRatio) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Resources resources = context.getResources();
        if (widthRatio < 0) {
            params.width = (int) widthRatio;
        } else {
            params.width = (int) (resources.getDisplayMetrics().widthPixels * widthRatio);
        }
        if (heightRatio < 0) {
            params.height = (int) heightRatio;
        } else {
            // The height is also a fraction of the screen width, so heightRatio 0.5 on a
            // 1080px-wide screen gives 540px whatever the screen's height is.
            params.height = (int) (resources.getDisplayMetrics().widthPixels * heightRatio);
        }
        window.setAttributes(params);
    }

    /**
     * Makes the window fill its parent and anchors it at the bottom; applyBottomSheetStyle uses
     * this together with a light status bar.
     */
    private void fillWindowAtBottom() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public void setBottomWidthRatio(double ratio) {

        Window dialogWindow = this.getWindow();
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // Unlike setWidthRatio, this has no special case for negative ratios; every ratio is
        // multiplied by the display width.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * ratio); //   Dialog's width
        //   Height
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

    }

    public static void setLightStatusBar(Window window, boolean lightMode) {
        // Layout-fullscreen is set first on every API level. From API 23 the flags are replaced by
        // the light or plain variant, and the status bar is made transparent with the window
        // drawing its background.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= 23) {
            if (lightMode) {
                // The light status bar flag asks for dark status icons so they remain visible over
                // a light background.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

    }

    public void applyBottomSheetStyle() {
        setLightStatusBar(getWindow(), true);
        fillWindowAtBottom();
    }

    public void setImmersiveStyle(Window window) {
        // setSystemUiVisibility replaces every flag set earlier on this decor view, including
        // those from the constructor, with exactly this set.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
        );
    }

    public void setWindowAnimation(int windowAnimation) {
        this.windowAnimation = windowAnimation;
    }


    @Override
    public void show() {
        super.show();
        if (listener != null) {
            // The listener is notified only after the base class has handled show.
            listener.onShow();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) {
            // onDismiss runs on every dismiss call, even when the dialog was not showing at the
            // time.
            listener.onDismiss();
        }
    }

    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    public interface DialogListener {

        void onShow();

        void onCancel();

        void onResume();

        void onDismiss();

    }


}

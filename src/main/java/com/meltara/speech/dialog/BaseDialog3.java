/*
 * Template for full-screen, non-cancelable dialogs that carry a title and optional confirm and
 * close listeners. The constructor sets the subclass layout from getLayoutId and then calls init,
 * which runs initViews and then initData. Both run before any subclass constructor body or field
 * initializer. A subclass that needs its own fields there must override init and bind later.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;

public abstract class BaseDialog3 extends BaseDialog2 {
    public final String title;
    public View.OnClickListener confirmListener;
    public View.OnClickListener closeListener;

    public BaseDialog3(@NonNull Context context, String title) {
        super(context, R.style.xlx_voice_dialog);
        this.title = title;
        setContentView(getLayoutId());
        setCancelable(false);
        init();
    }

    public abstract void initViews();

    public abstract int getLayoutId();

    public void init() {
        initViews();
        initData();

    }

    /**
     * 数据初始化
     */
    public abstract void initData();

    @Override
    public void show() {
        try {
            super.show();

            // The window is resized after super.show. Any exception from showing or resizing is
            // swallowed, so the dialog may simply not appear.
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(attributes);
        } catch (Throwable ignored) {

        }
    }
}

/*
 * Builds a non-cancelable alert that asks for storage permission. Its title, message and both
 * button labels are filled in with fixed text. The constructor inflates the layout right away and
 * keeps the views, so the factory can set their text before the dialog is shown. The layout is
 * only attached as content in onCreate. Each button runs its callback if one is set and otherwise
 * just dismisses the dialog. The factory sets the confirm button to start the system permission
 * request and the cancel button to dismiss.
 */
package com.meltara.speech.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.MicPermission;

public class PermissionAlertDialog extends BaseDialog2 {

    public static PermissionAlertDialog create(final Activity context) {
        MicPermission permission = new MicPermission("相册授权", "授权后可实现您图片的取用与上传，快去授权上传截图拿奖励吧", "快去授权", "不授权，不要奖励");
        PermissionAlertDialog dialog = new PermissionAlertDialog(context);
        String title = permission.getTitle();

        // Each view is null-checked before its text is set. If a view id is missing from the
        // layout, that label is left as it is and nothing is thrown.
        if (dialog.titleView != null) {
            dialog.titleView.setText(title);
        }
        String tip = permission.getTip();

        if (dialog.contentView != null) {
            dialog.contentView.setText(tip);
        }
        String btn = permission.getBtn();
        if (dialog.confirmView != null) {
            dialog.confirmView.setText(btn);
        }
        String cancelBtn = permission.getCancelBtn();
        if (dialog.cancelView != null) {
            dialog.cancelView.setText(cancelBtn);
        }

        // The lambdas capture the Activity, because requestPermissions needs an Activity rather
        // than a plain Context.
        dialog.confirmCallback = (ActionCallback) d -> requestStoragePermission(context, d);
        dialog.cancelCallback = d -> d.dismiss();
        return dialog;
    }

    public static void requestStoragePermission(final Activity context, PermissionAlertDialog d) {
        // The request is asynchronous. The user's answer reaches the Activity's
        // onRequestPermissionsResult with request code 2, while this dialog is dismissed at once
        // and does not wait for it.
        ActivityCompat.requestPermissions(
                context,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                2);
        d.dismiss();

    }


    public static final int DEFAULT_VALUE = 0;

    public TextView titleView;
    public TextView contentView;
    public TextView confirmView;
    public TextView cancelView;
    public ViewGroup rootView;
    public PermissionAlertDialog.ActionCallback confirmCallback;
    public PermissionAlertDialog.ActionCallback cancelCallback;

    public PermissionAlertDialog(@NonNull Context context) {
        super(context, R.style.xlx_voice_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // Inflated with no parent, so the root's own layout params are not applied here. The views
        // exist as soon as the constructor returns.
        rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.xlx_voice_dialog_alert, null);

        titleView = rootView.findViewById(R.id.xlx_voice_tv_title);
        contentView = rootView.findViewById(R.id.xlx_voice_tv_content);

        confirmView = rootView.findViewById(R.id.xlx_voice_tv_confirm);
        // Falls back to dismiss when no callback is set, so the button always closes the dialog.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmCallback != null) {
                    confirmCallback.onAction(PermissionAlertDialog.this);
                } else {
                    dismiss();
                }
            }
        });


        cancelView = rootView.findViewById(R.id.xlx_voice_tv_cancel);
        cancelView.getPaint().setAntiAlias(true);//抗锯齿
        // Adds the underline flag with a bitwise OR, so the paint flags already set, such as
        // anti-aliasing, are kept.
        cancelView.getPaint().setFlags(cancelView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelCallback != null) {
                    cancelCallback.onAction(PermissionAlertDialog.this);
                } else {
                    dismiss();
                }
            }
        });

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is attached here instead of in the constructor. Only the view references are
        // needed before the dialog is shown.
        setContentView(rootView);
    }

    public interface ActionCallback {
        void onAction(PermissionAlertDialog dialog);
    }
}

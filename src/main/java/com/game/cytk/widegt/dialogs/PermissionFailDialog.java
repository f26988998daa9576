/*
 * Tells the user a permission was not granted and offers a button to obtain it and a cancel
 * button, both reporting to an optional PermissionListener. Back presses and outside taps do not
 * close the dialog, so leaving it goes through the buttons. Confirm does not dismiss the dialog
 * itself, so closing it after confirm is left to the listener. The dialog takes 85% of the width.
 */
package com.game.cytk.widegt.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.game.cytk.R;

public class PermissionFailDialog extends BaseDialog {

    private PermissionListener listener;

    private TextView confirmView;
    private TextView cancelView;
    private ImageView iconView;

    public PermissionFailDialog(AppCompatActivity context, PermissionListener listener) {
        super(context);
        this.listener=listener;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setDialogWidth(0.85f);
        bindViews();
    }

    private void bindViews() {
        confirmView= (TextView) findViewById(R.id.tv_get_permission);
        cancelView= (TextView) findViewById(R.id.tv_cancel);
        iconView= (ImageView) findViewById(R.id.icon_iv);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onConfirm();
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses the dialog before calling back, so the listener runs with the
                // dialog already closing.
                dismissDialog();
                if(listener!=null){
                    listener.onCancel();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_permisssion_fail;
    }

    @Override
    protected boolean isBannerEnabled() {
        return false;
    }


    @Override
    protected boolean isCloseEnabled() {
        return false;
    }


    public interface PermissionListener{
        void onConfirm();
        void onCancel();
    }
}

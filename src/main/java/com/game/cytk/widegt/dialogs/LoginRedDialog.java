/*
 * Shows a reward popup with an amount in tvMoney and reports the choice to an optional
 * DialogOkOrNotListener. The close icon calls onCancel and the lottie button calls onOk, and each
 * then dismisses the dialog.
 */
package com.game.cytk.widegt.dialogs;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.game.app.utils.SafeClickListener;
import com.game.cytk.databinding.DialogRedLoginBinding;
import com.game.cytk.listener.DialogOkOrNotListener;

public class LoginRedDialog extends AbstractDialog<DialogRedLoginBinding> {

    public DialogOkOrNotListener listener;

    private int countdown;

    public LoginRedDialog(@NonNull Context context, int countdown, DialogOkOrNotListener listener) {
        super(context);
        this.countdown = countdown;
        this.listener = listener;
    }

    @Override
    public void initView(@NonNull DialogRedLoginBinding binding) {
        // Neither the back key nor an outside touch closes it, so one of the two buttons must be
        // used.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // Zero or negative values fall back to 5000, so countdown 0 shows "5000" and 300 shows
        // "300".
        int cd = countdown <= 0 ? 5000 : countdown;
        binding.tvMoney.setText(cd + "");


        binding.iconClose.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // listener is a public field and may be null; the dialog still dismisses either
                // way.
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });

        binding.lottieBtn.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (listener != null) {
                    listener.onOk();
                }
                dismiss();
            }
        });

    }
}

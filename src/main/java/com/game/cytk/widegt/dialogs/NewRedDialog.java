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
import com.game.cytk.databinding.DialogRedNewBinding;
import com.game.cytk.listener.DialogOkOrNotListener;

public class NewRedDialog extends AbstractDialog<DialogRedNewBinding> {

    public DialogOkOrNotListener listener;

    private int countdown;

    public NewRedDialog(@NonNull Context context, int countdown, DialogOkOrNotListener listener) {
        super(context);
        this.listener = listener;
        this.countdown = countdown;
    }

    @Override
    public void initView(@NonNull DialogRedNewBinding binding) {
        // Neither the back key nor an outside touch closes it, so one of the two buttons must be
        // used.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // Zero or negative values fall back to 5000, so countdown -1 shows "5000" and 120 shows
        // "120".
        int cd = countdown <= 0 ? 5000 : countdown;
        binding.tvMoney.setText(cd + "");

        binding.iconClose.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // listener is public and may be null or replaced after construction; the click
                // still dismisses when it is null.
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

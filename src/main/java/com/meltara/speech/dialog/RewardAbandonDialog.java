package com.meltara.speech.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.R;

/**
 * Reuses the single quit tip layout to ask whether to give up the reward. Its choices go to
 * quitListener or continueListener.
 */
public class RewardAbandonDialog extends BaseDialog3 {

    public TextView exitView;
    public TextView titleView;
    public TextView confirmClickView;
    public View.OnClickListener quitListener;
    public View.OnClickListener continueListener;

    public RewardAbandonDialog(@NonNull Context context, String uiLink) {
        super(context, uiLink);
    }

    @Override
    public void initViews() {
        exitView = findViewById(R.id.xlx_voice_tv_exit);
        // setFlags clears the other paint flags, which is why anti-aliasing is enabled again.
        exitView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        exitView.getPaint().setAntiAlias(true);
        TextView titleDialog = findViewById(R.id.xz_voice_dialog_title);
        TextView confirmView = findViewById(R.id.xlx_voice_tv_confirm);
        titleView = findViewById(R.id.xlx_voice_tv_title);
        confirmClickView = findViewById(R.id.xlx_voice_confirm_click);
    }

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_dialog_multiple_reward_single_quite_tip;
    }

    @Override
    public void initData() {
                // Replaces the exit label that comes with the shared layout.
                exitView.setText("放弃该奖励");
                exitView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // quitListener runs before dismiss, so the dialog is still showing when it
                        // is called.
                        if (quitListener != null) {
                            quitListener.onClick(v);
                        }
                        dismiss();
                    }
                });
                confirmClickView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // The dialog closes first, then continueListener is called if one is set.
                        dismiss();
                        if (continueListener != null) {
                            continueListener.onClick(v);
                        }
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}

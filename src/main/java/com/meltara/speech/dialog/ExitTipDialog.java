/*
 * Builds an exit confirmation dialog whose texts come from a ClickPageExitAlter, and reports a
 * view event as soon as it is built. Confirming reports a click, dismisses the dialog, then calls
 * the callback's onReadAgain. Giving up calls onCancel first, reports the event, dismisses,
 * reports the ad close for adId and calls finishAll on the ActivityStack holder. The callback
 * field is read only at click time, so it can be assigned after construction.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.download.ActivityStack;
import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.ClickPageExitAlter;
import app.voice.login.ReportApi;

    public class ExitTipDialog extends BaseDialog2 {

        public ExitTipCallback callback;
        public ExitTipDialog(@NonNull Context context, ClickPageExitAlter alter, String adId) {
            super(context, R.style.xlx_voice_dialog);
            setContentView(R.layout.xlx_voice_dialog_open_red_package_exit_tip);
            TextView title = findViewById(R.id.xz_voice_dialog_title);
            TextView content = findViewById(R.id.xlx_voice_tv_content);
            TextView tip = findViewById(R.id.xlx_voice_tv_tip);
            TextView confirm = findViewById(R.id.xlx_voice_tv_confirm);
            TextView cancel = findViewById(R.id.xlx_voice_tv_cancel);
            // Draws the give-up text underlined and anti-aliased by setting flags on that view's
            // own paint.
            cancel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            cancel.getPaint().setAntiAlias(true);
            ReportClient.reportEvent("no_reading_exit_view");
            // Any failure while filling the texts, such as a null alter, is swallowed. Texts set
            // before the failure stay, and the rest keep their layout defaults.
            try {
                title.setText(alter.getTitle());
                content.setText(alter.getMessage());
                tip.setText(alter.getTip());
                confirm.setText(alter.getButton());
                cancel.setText(alter.getGiveTip());
            }catch (Throwable t){

            }

            confirm.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    ReportClient.reportEvent("to_read_click");
                    // The dialog is dismissed before the callback runs, so onReadAgain sees it
                    // already closed.
                    dismiss();
                    if (callback != null){
                        callback.onReadAgain();
                    }
                }
            });

            cancel.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    // Order here differs from confirm: the callback runs first, then the report,
                    // dismissal, ad-close report and activity teardown follow.
                    if (callback != null){
                        callback.onCancel();
                    }
                    ReportClient.reportEvent("give_up_click");
                    dismiss();
                    ReportApi.reportAdClose(adId);
                    ActivityStack.Holder.INSTANCE.finishAll();
                }
            });
        }



        public interface ExitTipCallback{
            void onReadAgain();
            void onCancel();
        }

    }

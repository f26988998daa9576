/*
 * Builds a full-screen loading dialog with an animated GIF. Back presses and outside touches
 * cannot dismiss it, so the caller must dismiss it explicitly.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.download.ImageLoaderUtil;
import com.meltara.speech.voicereadsdk.R;

    public class LoadingDialog extends BaseDialog2 {
        public LoadingDialog(@NonNull Context context) {
            super(context,R.style.xlx_voice_dialog);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            View content = LayoutInflater.from(context).inflate(R.layout.xlx_voice_dialog_loading, null);
            // -1 is MATCH_PARENT for both width and height, so the inflated layout fills the
            // dialog window.
            setContentView(content, new ViewGroup.LayoutParams(-1, -1));
            ImageView imageView = findViewById(R.id.xlx_voice_loading_img);
            TextView tvLoading = findViewById(R.id.xlx_voice_loading_text);
            ImageLoaderUtil.loadGifImage2(context, R.drawable.xlx_voice_refresh_animation, imageView);
        }

    }

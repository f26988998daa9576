/*
 * Shows one image enlarged under a title, and any debounced tap on the root layout closes it. The
 * constructor stores the URL, title and context, sets the content view, binds the views and then
 * loads the image, in that order. Both the title text and the image load depend on those fields
 * and views already being in place. show widens the window to the full screen width.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.download.ImageLoaderUtil;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ui.widget.XzVoiceRoundImageView;

public class PictureAmplifyDialog extends BaseDialog2 {

    public static final int DEFAULT_VALUE = 0;
    public TextView tvTitle;
    public XzVoiceRoundImageView ivSample;
    public String imageUrl="";
    public String title;
    public Context context;

    public final void loadImage() {
        // A null or empty URL skips loading, so the image view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoaderUtil.getImageLoader().loadImage(context, imageUrl, ivSample);
        }
    }

    public PictureAmplifyDialog(@NonNull Context context, String imageUrl, String title) {
        super(context, R.style.xlx_voice_dialog);
        this.imageUrl = imageUrl;
        this.title = title;
        this.context = context;
        setContentView(R.layout.xlx_voice_dialog_upload_picture_amplification);
        initViews();
        loadImage();
    }

    public final void initViews() {
        tvTitle = findViewById(R.id.xlx_voice_tv_title);
        ivSample = findViewById(R.id.xlx_voice_iv_sample_picture);
        tvTitle.setText(title);
        // The tap target is the whole root layout, not just the image, so a tap anywhere in the
        // dialog dismisses it.
        findViewById(R.id.root_layout).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        try {
            super.show();

            // The width is applied after super.show, and any failure in showing or resizing is
            // swallowed.
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(attributes);
        } catch (Throwable ignored) {

        }
    }

}

package com.meltara.speech.voicereadsdk.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * The SDK's image loader (GlideImageLoader), used through ImageLoaderUtil.
 */
public interface IVoiceImageLoad {
    void loadImage(Context context, String url, ImageView imageView);

    void loadImage(Context context, String url, ImageView imageView, int holder);

    void loadImage(Context context, int drawableId, ImageView imageView);

    void loadImage(Context context, String url);

    void loadBackgroundImage(Context context, int drawableId, View view);

    void loadBlurImage(Context context, int drawableId, float radius, ImageView imageView);

    void loadBlurImage(Context context, String url, float radius, ImageView imageView);

    void loadGifImage(Context context, int drawableId, ImageView imageView);

    void loadGifImage(Context context, String url, ImageView imageView);
}

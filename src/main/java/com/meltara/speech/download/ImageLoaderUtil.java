/*
 * Gives out one lazily created image loader and thin wrappers that forward to it. The blurred load
 * uses a fixed radius of 25.
 */
package com.meltara.speech.download;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.meltara.speech.voicereadsdk.utils.IVoiceImageLoad;

/**
 * 类描述：ImageLoader装饰工具类
 */
public class ImageLoaderUtil {

    /**
     * Public, so a caller can assign its own loader; getImageLoader creates a GlideImageLoader
     * only while this is still null.
     */
    public static IVoiceImageLoad imageLoader;

    public static void loadImage2(Context context, String url, ImageView imageView) {
        getImageLoader().loadImage(context, url, imageView);
    }

    /**
     * Checks for null, locks on the IVoiceImageLoad class object, then checks again, so concurrent
     * first calls create one loader.
     */
    public static IVoiceImageLoad getImageLoader() {
        if (imageLoader == null) {
            synchronized (IVoiceImageLoad.class) {
                if (imageLoader == null) {
                    imageLoader = new GlideImageLoader();
                }
            }
        }
        return imageLoader;
    }

    public static void loadGifImage2(Context context, @DrawableRes int drawableId, ImageView imageView) {
        getImageLoader().loadGifImage(context, drawableId, imageView);
    }

    public static void loadBlurImage2(Context context, String url, ImageView imageView) {
        getImageLoader().loadBlurImage(context, url, 25, imageView);
    }
}

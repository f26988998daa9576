/*
 * Loads images into views through Glide behind the IVoiceImageLoad interface, covering plain,
 * placeholder, blurred and animated GIF images from drawable resources or URLs. Every public
 * loader first runs isValidContext, so nothing is started for a finishing or destroyed Activity,
 * and the blur and static URL variants also skip null or empty URLs. Static loads into an
 * ImageView use full disk caching and center cropping. GIF loads decode in ARGB_8888 and, where a
 * custom target is used, are set to loop forever and started by hand.
 */
package com.meltara.speech.download;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meltara.speech.voicereadsdk.utils.IVoiceImageLoad;

public class GlideImageLoader implements IVoiceImageLoad {

    /**
     * Walks down the ContextWrapper chain until it finds an Activity, which counts as valid only
     * while it is neither finishing nor destroyed, since Glide.with on a destroyed Activity
     * throws. A null context is invalid.
     */
    public final boolean isValidContext(Context context) {
        if (context == null) {
            return false;
        }

        while (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                return !activity.isDestroyed() && !activity.isFinishing();
            } else if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                break;
            }
        }

        // Reached when the chain ends without an Activity, either at a context that is not a
        // ContextWrapper, as for an Application, or at a null base context.
        return true;
    }

    @Override
    public void loadBackgroundImage(Context context, @DrawableRes int drawableId, View view) {

        // When the check fails nothing is requested and the view keeps its current background.
        if (isValidContext(context)) {

            // ARGB_8888 decodes every frame with full alpha at four bytes per pixel.
            RequestOptions format = new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888);
            // A custom target is used so any View can take the GIF as its background.
            // onLoadCleared replaces that background with the placeholder.
            Glide.with(context)
                    .setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
                    .asGif()
                    .load(drawableId)
                    .apply(format)
                    .into(new CustomTarget<GifDrawable>() {
                        @Override
                        public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                            GifDrawable drawable = resource;
                            view.setBackground(drawable);

                            // The loop count is set before start so the animation repeats without
                            // end rather than following the count stored in the GIF.
                            drawable.setLoopCount(GifDrawable.LOOP_FOREVER);
                            drawable.start();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            view.setBackground(placeholder);
                        }
                    });
        }
    }

    @Override
    public void loadBlurImage(Context context, int drawableId, float radius, ImageView imageview) {

        if (isValidContext(context)) {

            // DiskCacheStrategy.ALL stores both the fetched source and the transformed result on
            // disk, so a repeat load with the same options can be served from cache.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(context, radius)))
                    .centerCrop();

            Glide.with(context)
                    .load(drawableId)
                    .apply(options)
                    .into(imageview);
        }

    }

    @Override
    public void loadBlurImage(Context context, String url, float radius, ImageView imageview) {

        if (isValidContext(context)) {

            // A null or empty URL starts no request and leaves the ImageView as it is.
            if (!TextUtils.isEmpty(url)) {

                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(context, radius)))
                        .centerCrop();

                Glide.with(context)
                        .load(url)
                        .apply(options)
                        .into(imageview);
            }
        }

    }

    /**
     * Resource GIFs go straight into the ImageView, so Glide's ImageView target starts the
     * animation and the GIF's own loop count applies, unlike the custom targets elsewhere in this
     * class.
     */
    @Override
    public void loadGifImage(Context context, int drawableId, ImageView imageView) {

        if (isValidContext(context)) {

            RequestOptions format = new RequestOptions()
                    .format(DecodeFormat.PREFER_ARGB_8888);
            Glide.with(context)
                    .setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
                    .asGif()
                    .load(drawableId)
                    .apply(format)
                    .into(imageView);
        }

    }
    @Override
    public void loadGifImage(Context context, String url, ImageView imageView) {

        if (isValidContext(context)) {
            RequestOptions format = new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888);
            Glide.with(context)
                    .setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
                    .asGif()
                    .load(url)
                    .apply(format)
                    .into(new CustomTarget<GifDrawable>() {
                        @Override
                        public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                            GifDrawable drawable = resource;
                            // Playback restarts from the first frame before the GIF is shown, then
                            // loops forever. onLoadCleared replaces the drawable with the
                            // placeholder.
                            drawable.startFromFirstFrame();
                            imageView.setImageDrawable(drawable);

                            drawable.setLoopCount(GifDrawable.LOOP_FOREVER);
                            drawable.start();

                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            imageView.setImageDrawable(placeholder);
                        }
                    });
        }

    }


    /**
     * Resource images are cached on disk with ALL and center cropped to fill the ImageView.
     */
    @Override
    public void loadImage(Context context, int drawableId, ImageView imageView) {
        if (isValidContext(context)) {

            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop();
            Glide.with(context)
                    .load(drawableId)
                    .apply(options)
                    .into(imageView);
        }
    }

    @Override
    public void loadImage(Context context, String url) {
        if (isValidContext(context) && !TextUtils.isEmpty(url)) {

            Glide.with(context)
                .setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                    }
                });
        }
    }


    /**
     * A null or empty URL leaves the ImageView untouched; otherwise the image is disk cached with
     * ALL and center cropped to fill the view.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (isValidContext(context) && !TextUtils.isEmpty(url)) {

            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop();
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }


    /**
     * The holder drawable is shown in the view while the request is still loading.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, int holder) {
        if (isValidContext(context) && !TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .placeholder(holder)
                    .fallback(holder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop();
            Glide.with(context)
                    .setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }

    }


}

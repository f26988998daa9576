/*
 * Wraps Glide to load images, GIFs and files into ImageViews. Several loaders first skip work for
 * a destroyed Activity. Three of them then copy the shared disk-cache options, add placeholder,
 * error, animation and crop settings, and give the request to Glide bound to the given context.
 * with() picks the GIF path or a static request by URL suffix, and downloadOnly fetches a file
 * synchronously. LoadListener offers empty callbacks to override.
 */
package com.dallanor.common.utils

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.ui.dimen.dp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.bumptech.glide.request.target.Target
import com.dallanor.common.R
import com.hz.lib.xutil.AppContext
import java.io.File

object GlideUtils {

    /*
    * 资源缓存
    * */
    private val defaultOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

    /*
     * 加载图片  RoundedCorners 加载圆角图片使用
     */
    fun loadRoundImage(
        context: Context,
        url: Any?,
        iv: ImageView,
        radius: Int = (6).dp,
        placeHolder: Int? = null,
        error: Int? = R.drawable.corners_6,
        noAnim: Boolean = false,
    ) {
        // Glide.with rejects a destroyed Activity, so the load is dropped quietly instead.
        if (context is Activity && context.isDestroyed) return
        if (context is Fragment) {
            val activity = context.activity
            if (activity?.isDestroyed == true) return
        }

        // A null url returns here before Glide is called, so iv keeps whatever it already showed.
        url ?: return
        // The calls below change the RequestOptions in place and discard their results, so a clone
        // keeps defaultOptions the same for every later call.
        val options = defaultOptions.clone()
        placeHolder?.let { options.placeholder(it) }
        error?.let { options.error(error) }
        if (noAnim) options.dontAnimate()
        val requestOptions =
            options.transform(CenterCrop(), RoundedCorners(radius))
        Glide
            .with(context)
            .load(url)
            .apply(requestOptions)
            .into(iv)
    }

    fun loadImage(
        context: Context,
        url: Any?,
        iv: ImageView,
        placeHolder: Int? = null,
        error: Int? = null,
        noAnim: Boolean = false,
        isCenterCrop: Boolean = true
    ) {
        if (context is Activity && context.isDestroyed) return
        if (context is Fragment) {
            val activity = context.activity
            if (activity?.isDestroyed == true) return
        }

        val options = defaultOptions.clone()
        placeHolder?.let { options.placeholder(it) }
        error?.let { options.error(error) }
        if (noAnim) options.dontAnimate()
        if (isCenterCrop)
            options.centerCrop()
        Glide
            .with(context)
            .load(url)
            .apply(options)
            .into(iv)
    }

    fun withGif(context: Context?, url: String?, view: ImageView?){
        // The request is bound to the application context, not the passed one, so it is not tied
        // to any screen's lifecycle, and the context parameter goes unused.
        Glide.with(AppContext.getContext())
            .asGif().load(url)
            .into(view!!)
    }

    /**
     * SIZE_ORIGINAL asks for the source at full size, and get blocks the calling thread until the
     * file is in Glide's disk cache, or throws if the download fails.
     */
    fun downloadOnly(context: Context, url: String): File {
        return Glide.with(context)
            .downloadOnly()
            .load(url)
            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .get()
    }

    fun loadAsGif(context: Context, any: Any?, iv: ImageView) {
        if (context is Activity && context.isDestroyed) return
        if (context is Fragment) {
            val activity = context.activity
            if (activity?.isDestroyed == true) return
        }

        Glide.with(context)
            .asGif()
            .load(any)
            .into(iv)
    }


    /**
     * 加载图片     加载圆形图片使用
     */
    fun loadCircleImage(
        context: Context,
        url: Any?,
        iv: ImageView,
        placeHolder: Int? = null,
        error: Int? = null,
        noAnim: Boolean = false,
    ) {
        if (context is Activity && context.isDestroyed) return
        if (context is Fragment) {
            val activity = context.activity
            if (activity?.isDestroyed == true) return
        }
        val options = defaultOptions.clone()
        placeHolder?.let { options.placeholder(it) }
        error?.let { options.error(error) }
        if (noAnim) options.dontAnimate()
        // CircleCrop scales and masks the image to a circle in one transform, with no separate
        // centerCrop step.
        val requestOptions = options.transform(CircleCrop())
        Glide.with(context)
            .load(url)
            .apply(requestOptions)
            .into(iv)
    }

    fun with(
        context: Context?, url: String, view: ImageView?, round: Int,
        defaultResId: Int
    ) {
        // The suffix check is case-sensitive: "a.gif" takes the GIF path, while "a.GIF" or
        // "a.gif?x=1" go through the static request below.
        if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
            withGif(context, url, view)
            return
        }
        // These are fresh options, not defaultOptions: defaultResId serves as both placeholder and
        // error image, and ALL caches both source data and decoded results.
        var options = RequestOptions()
            .error(defaultResId)
            .placeholder(defaultResId)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
        // round picks the shape: -1 drops all transforms, a positive value such as 12 rounds the
        // corners by 12 pixels, and 0 or other negatives keep Glide's default handling.
        if (round == -1) {
            options = options.dontTransform()
        }
        var request = Glide.with(AppContext.getContext())
            .load(url)
            .apply(options)
        if (round > 0) {
            request = request.apply(bitmapTransform(RoundedCorners(round)))
        }
        request.into(view!!)
    }

    /**
     * The default bodies do nothing, so a subclass overrides only the callbacks it needs.
     */
    open class LoadListener {
        open fun onLoadComplete(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            firstResource: Boolean
        ) {
        }

        open fun onLoadFailed(message: String?, throwable: List<Throwable>?) {}
    }

}

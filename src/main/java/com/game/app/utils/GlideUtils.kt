package com.game.app.utils

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.game.cytk.R
import com.hz.lib.xutil.AppContext

object GlideUtils {
    fun withAssets(context: Context, assetsPath: String, view: ImageView?) {
            with(context, "file:///android_asset$assetsPath", view)
    }
    fun withAssets(context: Context, assetsPath: String, view: ImageView?,round:Int) {
            with(context, "file:///android_asset$assetsPath", view,round)
    }

    fun withAssets(
        context: Context,
        assetsPath: String,
        view: ImageView?,
        round: Int,
        defaultResId: Int
    ) {
        with(context, "file:///android_asset$assetsPath", view, round, defaultResId)
    }

    fun with(context: Context, url: String, view: ImageView?) {
        // An empty URL loads nothing and leaves the view as it is.
        if (TextUtils.isEmpty(url)) return
        if(url.endsWith(".gif")){
            withGif(context,url,view)
            return
        }
            // Defaults round to 1, so the image gets a 1-pixel corner radius rather than none.
            with(context, url, view, 1)
    }

    fun with(context: Context, url: String, view: ImageView?, round: Int) {
        if (TextUtils.isEmpty(url)) return
        if(url.endsWith(".gif")){
            withGif(context,url,view)
            return
        }
            with(context, url, view, round, R.drawable.ksad_default_app_icon)
    }

    // round == -1 crops to a circle, round > 0 rounds the corners by that radius
    fun with(
        context: Context,
        url: String,
        view: ImageView?,
        round: Int,
        defaultResId: Int
    ) {
        // Unlike the shorter overloads, this one does not skip an empty url, so it still reaches
        // Glide with the placeholder and error image set.
        if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
            withGif(context, url, view)
            return
        }

        val option = RequestOptions().placeholder(defaultResId).error(defaultResId)
            .format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.ALL)
        // A round of 0, or any value below -1, applies no shape transform.
        if (round == -1) {
            option.circleCrop()
        }
        // The context argument is never used. Glide always starts from AppContext.getContext().
        val builder = Glide.with(AppContext.getContext()).load(url)
        builder.apply(option)

        if (round > 0) {
            builder.apply(RequestOptions.bitmapTransform(RoundedCorners(round)))
        }

        builder.into(view!!)
    }
    /**
     * GIF loads set no placeholder, error image, caching options or rounding.
     */
    fun withGif(context: Context?,resId:Int,view: ImageView?){
        val builder =
            Glide.with(AppContext.getContext()).asGif().load(resId)
        builder.into(view!!)
    }

    fun withGif(context: Context?,url:String?,view: ImageView?){
        val builder =
            Glide.with(AppContext.getContext()).asGif().load(url)
        builder.into(view!!)
    }

    fun withResId(context: Context,resId :Int,view: ImageView?){
        val builder =
            Glide.with(AppContext.getContext()).load(resId)

        builder.into(view!!)
    }
}

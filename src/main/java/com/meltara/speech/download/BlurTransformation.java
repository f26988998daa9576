/*
 * Applies a Glide transformation that center-crops the image, shrinks the crop to 15% of the
 * target size and blurs it with RenderScript's intrinsic blur. The disk cache key, equals and
 * hashCode are all built from the fixed ID plus the radius, so Glide treats two instances with the
 * same radius as one transformation and reuses their cached results.
 */
package com.meltara.speech.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

public class BlurTransformation extends CenterCrop {
    private static final String ID = "com.meltara.speech.download.BlurTransformation";
    public Context context;
    public final float radius;

    public BlurTransformation(Context context, float radius) {
        // Keeping the application context means a transformation held by Glide requests or cache
        // keys does not keep an Activity alive.
        this.context = context.getApplicationContext();
        this.radius = radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Adding the radius to the key keeps blurs with different radii from sharing a disk cache
        // entry.
        messageDigest.update((ID + radius).getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + Float.floatToIntBits(radius);
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bmp = super.transform(pool, toTransform, outWidth, outHeight);
        Context context = this.context;
        float radius = this.radius;
        // For a 1000x600 target this makes a 150x90 bitmap, and that small size is what gets
        // returned, not outWidth x outHeight.
        Bitmap bitmap = Bitmap.createScaledBitmap(bmp, (int)(outWidth * 0.15), (int)(outHeight * 0.15), false);
        // A separate copy is the output target, so the blur reads from one allocation and writes
        // into another.
        Bitmap outputBitmap = Bitmap.createBitmap(bitmap);
        final RenderScript rs = RenderScript.create(context);
        final ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, bitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
        // The radius is only applied on API 17 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            theIntrinsic.setRadius(radius);
        }
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        // A new RenderScript context is created on every call, so each native resource is released
        // here before returning.
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();
        return outputBitmap;
    }
}

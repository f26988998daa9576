/*
 * Each getter looks up AppContext.getContext() on every call rather than caching it, so it picks
 * up the context once init runs or the Application fallback finds it. Colours and drawables go
 * through ContextCompat, while getString and getDimension share getResources.
 */
package com.hz.lib.xutil.strings;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.hz.lib.xutil.AppContext;

/** The app's resources read through the library context. */
public final class ApplicationContext {
    private ApplicationContext() {
    }

    public static Resources getResources() {
        return AppContext.getContext().getResources();
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(AppContext.getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(AppContext.getContext(), resId);
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static float getDimension(int resId) {
        return getResources().getDimension(resId);
    }
}

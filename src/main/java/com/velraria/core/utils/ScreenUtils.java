/*
 * Static helpers for the Android display and an Activity's window: screen size in pixels, density,
 * orientation, lock state and rotation, full-screen flag handling, and screenshots of an
 * Activity's decor view. The size and lock queries fetch a system service from the Context and
 * return -1 or false when it is missing. The window and orientation helpers act on the Activity
 * passed in, and captureScreen delegates to captureScreenCropTop without cropping.
 */
package com.velraria.core.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.hz.sdk.core.StringDecoder;

/**
 * 屏幕相关辅助类
 */
public final class ScreenUtils {

    private ScreenUtils() {

        throw new UnsupportedOperationException(StringDecoder.decode("", ""));
    }

    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        // 获取WindowManager
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode("", ""));
        // -1 stands for a missing WindowManager; the height and real-size methods return the same
        // value in that case.
        if (wm == null) {
            return -1;
        }
        // 获取屏幕的宽和高
        Point point = new Point();
        // getSize gives the area available to the app, which can leave out system decorations such
        // as a navigation bar, unlike getRealSize in the methods below.
        wm.getDefaultDisplay().getSize(point);
        return point.x;
    }

    /**
     * 获取屏幕的高度
     */
    public static int getScreenHeight(Context context) {
        // 获取WindowManager
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode("", ""));
        if (wm == null) {
            return -1;
        }
        // 获取屏幕的宽和高
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        return point.y;
    }

    /**
     * Get real screen width, including virtual bar
     */
    public static int getRealScreenWidth(Context context) {

        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode("", ""));
        if (wm == null) {
            return -1;
        }
        Point point = new Point();
        // getRealSize exists only from API 17, so older devices fall back to getSize and may
        // report a smaller size that leaves out the virtual bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }
        return point.x;

    }

    /**
     * Get real screen height, including virtual bar
     */
    public static int getRealScreenHeight(Context context) {

        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode("", ""));
        if (wm == null) {
            return -1;
        }
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }
        return point.y;
    }

    /**
     * 获取手机屏幕dpi
     */
    public static int getDensityDpi() {

        // Resources.getSystem() reads the system display metrics, so no Context is needed and the
        // values do not reflect any Context's own configuration.
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }

    /**
     * Get screen density
     */
    public static float getDensity() {

        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * 判断是否是横屏
     */
    public static boolean isLandscape(Context context) {

        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Judge whether the screen is vertical
     */
    public static boolean isPortrait(Context context) {

        // Returns false for an undefined orientation, as isLandscape does, so the two checks are
        // not always opposites.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Is screen locked
     */
    public static boolean isScreenLocked(Context context) {

        KeyguardManager km = (KeyguardManager) context.getSystemService(StringDecoder.decode("", ""));
        // When no KeyguardManager is returned, the screen is reported as unlocked.
        if (km == null) {
            return false;
        }
        return km.inKeyguardRestrictedInputMode();
    }

    /**
     * 获取截屏
     */
    public static Bitmap captureScreen(Activity activity) {

        return captureScreenCropTop(activity, false);
    }

    /**
     * 获取屏幕旋转角度
     */
    public static int getScreenRotation(Activity activity) {
        // Maps Surface rotation constants to degrees, for example ROTATION_90 to 90; any other
        // value yields 0.
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
        }
        return 0;
    }

    public static void setFullScreen(Activity activity) {

        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void exitFullScreen(Activity activity) {

        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 是否全屏状态
     */
    public static boolean isFullScreen(Activity activity) {

        int flags = activity.getWindow().getAttributes().flags;
        boolean isFullScreen = false;
        // Only the FLAG_FULLSCREEN bit is tested, so other window flags do not affect the result.
        if ((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
            isFullScreen = true;
        }
        return isFullScreen;
    }

    /**
     * 切换屏幕全屏
     */
    public static void toggleFullScreen(Activity activity) {

        boolean isFullScreen = isFullScreen(activity);

        Window window = activity.getWindow();
        if (isFullScreen) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void setLandscape(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public static void setPortrait(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 获取屏幕截屏
     * @param cropTop 是否裁掉顶部
     */
    public static Bitmap captureScreenCropTop(Activity activity, boolean cropTop) {

        View view = activity.getWindow().getDecorView();
        // The view's two drawing-cache settings are saved here and restored after the crop, so its
        // own caching setup is left as it was.
        boolean isLastDrawingCaching = view.isDrawingCacheEnabled();
        boolean isLastWillNotCacheDrawing = view.willNotCacheDrawing();

        view.setDrawingCacheEnabled(true);
        view.setWillNotCacheDrawing(false);
        Bitmap bitmap = view.getDrawingCache();
        // A null or recycled cache means nothing usable was cached. In that case the else branch
        // measures the view with unspecified size, lays it out at its measured size, builds the
        // cache and copies it.
        if (null != bitmap && !bitmap.isRecycled()) {
            // ok
        } else {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.buildDrawingCache();
            Bitmap bitmapViewCache = view.getDrawingCache();
            bitmap = Bitmap.createBitmap(bitmapViewCache);
        }
        // If no usable bitmap results, null is returned before any cropping.
        if (null == bitmap || bitmap.isRecycled()) {
            return null;
        }

        // 获取屏幕长和高
        DisplayMetrics outMetrics = new DisplayMetrics();
        // The crop uses the width and height from these display metrics, so the bitmap is cut to
        // the display size measured here.
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        if (cropTop) {
            Resources resources = activity.getResources();
            // The top inset is the pixel size of a dimension resource looked up by name, and the
            // crop starts below it. With a 1080 by 2400 display and an 80-pixel inset, the result
            // starts at y=80 and is 2320 pixels high.
            int topInset = resources.getDimensionPixelSize(resources.getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")));
            bitmap = Bitmap.createBitmap(bitmap, 0, topInset, outMetrics.widthPixels, outMetrics.heightPixels - topInset);
        } else {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, outMetrics.widthPixels, outMetrics.heightPixels);
        }

        // Releases the drawing cache and restores the two saved settings once the crop has been
        // made.
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(isLastWillNotCacheDrawing);
        view.setDrawingCacheEnabled(isLastDrawingCaching);

        return bitmap;
    }

}

package com.fenneLin.utils;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Shows an ad picture by url in an ImageView (Glide); other views and empty urls are left as they are. */
public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    public void display(View view, String url) {
        if (view instanceof ImageView && StringUtils.isNotEmpty(url)) {
            Glide.with(view).load(url).into((ImageView) view);
        }
    }
}

// Stand-in for Umeng's image share content (Umeng share SDK, not on Maven Central): an image from an address, a resource, a file or a bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage extends BaseMediaObject {
    private final Object source;

    public UMImage(Context context, String url) {
        super(url);
        source = url;
    }

    public UMImage(Context context, int resId) {
        super(null);
        source = resId;
    }

    public UMImage(Context context, File file) {
        super(file == null ? null : file.getPath());
        source = file;
    }

    public UMImage(Context context, Bitmap bitmap) {
        super(null);
        source = bitmap;
    }

    public Object getSource() {
        return source;
    }
}

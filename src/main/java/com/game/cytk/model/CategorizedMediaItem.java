/*
 * Adds a category label to MediaItem: each constructor forwards one payload (a title, file, page
 * count or thumbnail) to the matching parent constructor and stores the category beside it.
 */
package com.game.cytk.model;

import android.graphics.Bitmap;

import java.io.File;

public class CategorizedMediaItem extends MediaItem {
    private String category;

    public CategorizedMediaItem(String category, String title) {
        super(title);
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public CategorizedMediaItem(String category, File file) {
        super(file);
        this.category = category;
    }
    public CategorizedMediaItem(String category,int pages) {
        super(pages);
        this.category = category;
    }
    public CategorizedMediaItem(String category,Bitmap thumbnail) {
        super(thumbnail);
        this.category=category;
    }
}

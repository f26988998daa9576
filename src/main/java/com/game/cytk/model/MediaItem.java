/*
 * Holds one media entry built from a single value: each constructor sets only one of title, file,
 * page count or thumbnail, leaving the rest null.
 */
package com.game.cytk.model;

import android.graphics.Bitmap;

import java.io.File;

public class MediaItem {
    /**
     * Stays 0 unless the int constructor is used.
     */
    private int pages;
    private Bitmap thumbnail;//缩略图
    private File file; //原文件
    private String title; //标题

    public MediaItem(String title) {
        this.title = title;
    }

    public int getPages() {
        return pages;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public File getFile() {
        return file;
    }

    public String getTitle() {
        return title;
    }

    public MediaItem(File file) {
        this.file = file;
    }
    public MediaItem(int pages) {
        this.pages=pages;
    }
    public MediaItem(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }
}

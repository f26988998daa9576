package com.meltara.speech.voicereadsdk.bean.req;

import java.io.File;

/**
 * One file part of a multipart upload: its form key, file name and file.
 */
public class FileInput {
    public final String key;
    public final String filename;
    public final File file;

    public FileInput(String key, String filename, File file) {
        this.key = key;
        this.filename = filename;
        this.file = file;
    }
}

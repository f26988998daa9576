/*
 * Directory paths are resolved once, when the class loads, from PathUtils calls and then kept as
 * fixed strings.
 */
package com.hz.lib.xutil.constants;

import com.hz.lib.xutil.file.PathUtils;

import java.io.File;

public final class PathConstants {

    public static final String STORAGE_ROOT_DIR = PathUtils.getStorageRoot();

    /**
     * Static fields initialize in declaration order, and the qualified reference would still read
     * null if the root were declared below, so it must stay above the values built from it.
     */
    public static final String STORAGE_ROOT_DIR_WITH_PATH_SEPARATOR =
            PathConstants.STORAGE_ROOT_DIR +
                    File.separator;

    public static final String STORAGE_ANDROID_DIR =
            PathConstants.STORAGE_ROOT_DIR_WITH_PATH_SEPARATOR +
                    "Android";

    public static final String CACHE_ROOT_DIR = PathUtils.getCacheRoot();
    public static final String FILES_ROOT_DIR = PathUtils.getFilesRoot();
    public static final String PACKAGE_ROOT_DIR = PathUtils.getPackageRoot();

    /**
     * The leading dot lets it be appended straight to a name.
     */
    public static final String PROVIDER_AUTHORITY_SUFFIX = ".hz.provider";
}

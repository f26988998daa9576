package com.evtavio.widget.edittext.emoji;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.evtavio.widget.edittext.emoji";
  public static final String BUILD_TYPE = "release";
}

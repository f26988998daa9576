package com.example.hz_ad_common;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.example.hz_ad_common";
  public static final String BUILD_TYPE = "release";
}

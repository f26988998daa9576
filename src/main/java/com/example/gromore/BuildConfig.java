package com.example.gromore;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.example.gromore";
  public static final String BUILD_TYPE = "release";
}

package com.dallanor.common;

// Build configuration values of the common module.
public final class BuildConfig {
  /**
   * These are compile-time constants, so readers get the values inlined at build time.
   */
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.dallanor.common";
  public static final String BUILD_TYPE = "release";
  public static final String appKey = "YOUR_APP_KEY";
  public static final String wechatAppId = "YOUR_WECHAT_APP_ID";
}

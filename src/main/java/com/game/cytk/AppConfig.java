/*
 * Compile-time constants for app page paths, build flags, identifiers and a preview size, all read
 * as static fields.
 */
package com.game.cytk;

public final class AppConfig {
  /**
   * Ends in an open name= query parameter, so the value must be appended after it.
   * PRIVACY_POLICY_PATH ends the same way with company=.
   */
  public static final String SERVICE_PROTOCOL_PATH = "/yw/appServiceProtocol.html?name=" ;
  public static final String VERSION_NAME = "3.2.0" ;
  public static final String APP_TOKEN = "YOUR_APP_TOKEN" ;
  public static final String ENVIRONMENT = "dev" ;
  public static final boolean LOG_ENABLED = false ;
  public static final String APP_TOKEN_ALT = "YOUR_APP_TOKEN" ;
  public static final int PREVIEW_SIZE = 320 ;
  public static final String PRIVACY_POLICY_PATH = "/yw/appPrivacyPolicy.html?company=" ;
  public static final boolean DEBUG = false ;
  public static final String APPLICATION_ID = "com.manghe.paop" ;
  public static final String BUILD_TYPE = "release" ;
  public static final String COMPANY_NAME = "Example Co." ;
  public static final String FAQ_PATH = "/yw/faq.html" ;
}

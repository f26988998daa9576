/*
 * Fixed SDK values: API level, build type, debug flag, an empty-string constant, library version
 * and service package name.
 */
package app.sdk.vivo.identifier.core;

public final class IdConstants {
    public static final int API_LEVEL = 1;
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String EMPTY = "";
    public static final String JAR_VERSION = "1.0.0.1.jar";
    public static final String VIVO_PACKAGE = "com.vivo.identifier";
}

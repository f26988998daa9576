/*
 * Immutable error value: its four strings are final and set once through the constructors, and the
 * two-argument form fills the network code and message with "". The fixed errors for an invalid ad
 * object, invalid activity, invalid ad and empty list are public shared constants. The timeout
 * error is private and reached only through Companion.getAD_LOAD_TIMEOUT().
 */
package com.synolia.sdk.bean;

/**
 * An ad load or show error: the SDK's own code and message, and optionally the ad network's.
 */
public class YWAdError {

    public static final YWAdError AD_OBJECT_IS_INVALID = new YWAdError("1001", "ad object is invalid");
    public static final YWAdError ACTIVITY_IS_INVALID = new YWAdError("1002", "activity is invalid");
    public static final YWAdError AD_IS_INVALID = new YWAdError("1003", "ad is invalid");
    public static final YWAdError AD_LIST_IS_EMPTY = new YWAdError("1004", "ad list is empty");
    private static final YWAdError AD_LOAD_TIMEOUT = new YWAdError("1005", "ad load timeout");

    /**
     * The Companion constructor is private, so this is its only instance; all it offers is the
     * timeout error.
     */
    public static final Companion Companion = new Companion();

    private final String errorCode;
    private final String errorMsg;
    private final String networkErrorCode;
    private final String networkErrorMsg;

    public YWAdError(String errorCode, String errorMsg) {
        this(errorCode, errorMsg, "", "");
    }

    public YWAdError(String errorCode, String errorMsg, String networkErrorCode, String networkErrorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.networkErrorCode = networkErrorCode;
        this.networkErrorMsg = networkErrorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getNetworkErrorCode() {
        return networkErrorCode;
    }

    public String getNetworkErrorMsg() {
        return networkErrorMsg;
    }

    @Override
    public String toString() {
        // Prints only the SDK's own code and message, for example YWAdError{1005, ad load
        // timeout}; the network's code and message are left out and are read through their
        // getters.
        return "YWAdError{" + errorCode + ", " + errorMsg + "}";
    }

    public static final class Companion {
        private Companion() {
        }

        public YWAdError getAD_LOAD_TIMEOUT() {
            return AD_LOAD_TIMEOUT;
        }
    }
}

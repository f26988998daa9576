package app.signature;

import android.util.Log;

/** Debug logging of the signature checks. */
final class SignatureLog {
    static final boolean DEBUG = false;
    private static final String TAG = "Signature";

    private SignatureLog() {
    }

    static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}

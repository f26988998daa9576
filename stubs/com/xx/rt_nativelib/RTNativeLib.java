// Stand-in for the rt_nativelib native runtime check (its .so is not in the project): no tampering found, crt answers 0.
package com.xx.rt_nativelib;

import android.content.Context;

public class RTNativeLib {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context;
    }

    /** Count of runtime-environment findings; the stand-in runs no native checks. */
    public static int crt() {
        return 0;
    }
}

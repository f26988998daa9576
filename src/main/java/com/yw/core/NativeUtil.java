/*
 * Loads two native libraries named by StringDecoder and exposes static native calls for setup,
 * verified-boot status, RSA and AES byte-array operations, and an app signature built from a
 * parameter map.
 */
package com.yw.core;

import android.content.Context;

import com.hz.sdk.core.StringDecoder;

import java.util.HashMap;

public class NativeUtil {
    static {
        // Loading runs in the static initializer, so the first native call triggers it; a failed
        // load throws UnsatisfiedLinkError.
        System.loadLibrary(StringDecoder.decode("",""));
        System.loadLibrary(StringDecoder.decode("",""));
    }

    public static native boolean init(Context context);
    public static native String getVerifiedBoot();

    public static native int rsaVerifyPublic(byte[] data, byte[] signature);

    public static native byte[] rsaEncryptionPublic(byte[] data);

    public static native byte[] rsaEncryptionPrivate(byte[] data);

    public static native byte[] rsaSignPrivate(byte[] data);

    public static native byte[] rsaCryptPublic(byte[] data);

    public static native byte[] rsaCryptPrivate(byte[] data);

    public static native byte[] aesEncryption(byte[] data);

    public static native byte[] aesCrypt(byte[] data);

    public static native byte[] getAppSign(HashMap<String, Object> params);

}

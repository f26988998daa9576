/*
 * Keeps process-wide SDK state in static fields and runs a one-time setup through a lazily created
 * shared instance. Callers may set the user id and channel beforehand, and init only fills values
 * that are still empty. It then prepares parameters, registers the application for device
 * identifiers, requests the OAID, and asks for a query id on the main thread. The id is stored
 * when a non-empty one arrives. checkBootState combines the native verified-boot report with
 * attestation support.
 */
package com.yw.core;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.load.data.DataUtil;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.hz.sdk.core.StringDecoder;
import com.yw.core.attestation.AttestationUtils;
import com.yw.core.api.HZParameter;
import com.velraria.core.utils.DeviceIds;

public class SdkInitializer {
    @SuppressLint({"StaticFieldLeak"})/*用于 lint 检查的注解，禁止某个静态字段可能导致内存泄漏的警告*/
    private static SdkInitializer instance;
    @SuppressLint({"StaticFieldLeak"})/*用于 lint 检查的注解，禁止某个静态字段可能导致内存泄漏的警告*/
    public static Context context;
    /**
     * Empty until set here or by init; init treats an empty value as unset.
     */
    public static String userId = "";
    public static String channel = "";
    /**
     * Per-instance guard set before any setup work, so a later init call on this instance does
     * nothing, even if an earlier one failed partway.
     */
    private boolean initStarted = false;
    public static boolean initialized;
    // set by the app once the user has granted the permissions it asks for
    public static boolean isPermission;

    public SdkInitializer() {
    }

    public static void setUserId(String userId) {
        SdkInitializer.userId = userId;
    }

    public static void setChannel(String channel) {
        SdkInitializer.channel = channel;
    }

    public static boolean checkBootState() {
        // True when the reported verified-boot string equals either decoded value, ignoring case,
        // or when attestation is supported; the boot state is fetched once per comparison.
        return StringDecoder.decode("", "") .equalsIgnoreCase(DataUtil.getVerifiedBoot())
                || StringDecoder.decode("", "") .equalsIgnoreCase(DataUtil.getVerifiedBoot())
                || AttestationUtils.isAttestationSupported()
                ;
    }

    public static Context getContext() {
        return context;
    }

    public static String getUserId() {
        return userId;
    }

    public static String getChannel() {
        return channel;
    }

    public static SdkInitializer getInstance() {
        Class lock = SdkInitializer.class;
        // Every call takes the class lock, so at most one instance is created; the inner block
        // re-enters the same lock, which Java allows.
        synchronized(SdkInitializer.class) {
            if (instance == null) {
                synchronized(lock) {
                    instance = new SdkInitializer();
                }
            }

            return instance;
        }
    }

    public void init(Context context, String userId, String channel) {
        if (!this.initStarted) {
            this.initStarted = true;
            // Values set earlier through setUserId or setChannel take precedence over these
            // arguments.
            if (TextUtils.isEmpty(SdkInitializer.userId)) {
                SdkInitializer.userId = userId;
            }

            if (TextUtils.isEmpty(SdkInitializer.channel)) {
                SdkInitializer.channel = channel;
            }

            // A previously stored context is kept; the stored one must be an Application, or the
            // cast below throws ClassCastException.
            if (SdkInitializer.context == null) {
                SdkInitializer.context = context;
            }

            HZParameter.initParameterInfo();
            DeviceIdentifier.register((Application)SdkInitializer.context);
            DeviceIds.getOaid();
            // The query-id request runs on the main thread, directly when already there, otherwise
            // posted to a main-looper Handler.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                Main.getQueryID(SdkInitializer.context, "", "", 1, new Listener() {
                    public void handler(String s) {
                        StringDecoder.decode("", "");
                        String message = StringDecoder.decode("", "") ;
                        message = message + s;
                        // Only a non-empty id is passed to DeviceIds.setQueryId.
                        if (!TextUtils.isEmpty(s)) {
                            DeviceIds.setQueryId(s);
                        }

                    }
                });
            } else {
                (new Handler(Looper.getMainLooper())).post(new Runnable() {
                    public void run() {
                        Main.getQueryID(SdkInitializer.context, "", "", 1, new Listener() {
                            public void handler(String s) {
                                StringDecoder.decode("", "");
                                String message = StringDecoder.decode("", "") ;
                                message = message + s;
                                // Same rule as the direct path: empty ids are dropped.
                                if (!TextUtils.isEmpty(s)) {
                                    DeviceIds.setQueryId(s);
                                }

                            }
                        });
                    }
                });
            }

        }
    }
}

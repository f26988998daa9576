// Stand-in for the OAID library the voice SDK bundles (Android_CN_OAID's OAIDFactory, repackaged under the SDK; not served).
package com.meltara.speech.voicereadsdk.oaid.impl;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.meltara.speech.voicereadsdk.oaid.IGetter;

/**
 * Picks the vendor OAID service of this device. The vendors' id services (MSA, HMS, ...) are apps
 * of their phones; where none is installed, as here, the getter hears an error, on the main thread,
 * as the library reports it.
 */
public final class OAIDFactory {
    /** Packages of vendor id services the stand-in looks for. */
    private static final String[] SERVICES = {"com.mdid.msa", "com.huawei.hwid"};

    private final Context context;

    private OAIDFactory(Context context) {
        this.context = context;
    }

    public static OAIDFactory create(Context context) {
        return new OAIDFactory(context.getApplicationContext());
    }

    public void doGet(final IGetter getter) {
        final String service = installedService();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (service == null) {
                    getter.onOAIDGetError(new UnsupportedOperationException("no OAID service on this device"));
                } else {
                    getter.onOAIDGetError(new UnsupportedOperationException("the stand-in cannot bind " + service));
                }
            }
        });
    }

    private String installedService() {
        PackageManager pm = context.getPackageManager();
        for (String pkg : SERVICES) {
            try {
                pm.getPackageInfo(pkg, 0);
                return pkg;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return null;
    }
}

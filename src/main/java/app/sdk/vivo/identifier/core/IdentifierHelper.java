/*
 * Static entry points: each method fetches the IdentifierManager from getInstance(context) and
 * forwards one call to it. Callers keep no manager of their own, so any sharing or caching comes
 * from getInstance.
 */
package app.sdk.vivo.identifier.core;

import android.content.Context;

public class IdentifierHelper {

    public static String getProperty(Context context, String str) {
        return IdentifierManager.getInstance(context).getProperty(str);
    }

    public static String getOaid(Context context) {
        return IdentifierManager.getInstance(context).getOaid();
    }

    public static String getVaid(Context context, String str) {
        return IdentifierManager.getInstance(context).getVaid(str);
    }

    public static boolean isSupported(Context context) {
        return IdentifierManager.getInstance(context).isSupported();
    }

    public static String getAid(Context context) {
        return IdentifierManager.getInstance(context).getAid();
    }
}

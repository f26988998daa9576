/*
 * One instance per process answers identifier queries. getOaid, getVaid and getAid each go through
 * read, which returns a cached value or queries the provider path for that type. notifyChanged
 * clears one slot and queries again. isSupported only reads the system property and does not gate
 * the reads.
 */
package app.sdk.vivo.identifier.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.lang.reflect.Method;

/**
 * Client of the vivo identifier service: reads OAID/VAID/AAID from its content provider and the
 * support flag from a system property; answers are cached until the provider reports a change.
 */
public class IdentifierManager {
    static final int TYPE_OAID = 0;
    static final int TYPE_VAID = 1;
    static final int TYPE_AAID = 2;
    private static final String AUTHORITY = "content://com.vivo.vms.IdProvider/IdentifierId";
    /**
     * Volatile, so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile IdentifierManager instance;

    private final Context context;
    private final String[] cache = new String[3];

    private IdentifierManager(Context context) {
        // Keeps the application context, so the singleton holds no Activity.
        this.context = context.getApplicationContext();
    }

    public static IdentifierManager getInstance(Context context) {
        if (instance == null) {
            synchronized (IdentifierManager.class) {
                if (instance == null) instance = new IdentifierManager(context);
            }
        }
        return instance;
    }

    /** A system property, "" when unset or unreadable. */
    public String getProperty(String key) {
        try {
            // SystemProperties is hidden from the SDK, so it is reached by reflection; any failure
            // goes to the catch.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, IdConstants.EMPTY);
        } catch (Throwable e) {
            return IdConstants.EMPTY;
        }
    }

    public boolean isSupported() {
        return "1".equals(getProperty("persist.sys.identifierid.supported"));
    }

    public String getOaid() {
        return read(TYPE_OAID, null);
    }

    public String getVaid(String packageName) {
        return read(TYPE_VAID, packageName);
    }

    public String getAid() {
        // Looked up under this app's own package name.
        return read(TYPE_AAID, context.getPackageName());
    }

    /** The provider changed the id of this type: forget the cached answer and read it again. */
    void notifyChanged(int type, String property) {
        synchronized (cache) {
            cache[type] = null;
        }
        read(type, property);
    }

    private String read(int type, String property) {
        synchronized (cache) {
            // A null result is never served from the cache, so a failed or empty query is retried
            // on the next call.
            if (cache[type] != null) return cache[type];
        }
        // OAID takes no suffix; e.g. type VAID with property "pkg" gives the path VAID_pkg.
        String path = type == TYPE_OAID ? "OAID" : (type == TYPE_VAID ? "VAID_" : "AAID_") + property;
        String value = null;
        Cursor c = null;
        // The query runs outside the lock, so two threads may both query, and the one that
        // finishes last fills the slot.
        try {
            c = context.getContentResolver().query(Uri.parse(AUTHORITY + "/" + path), null, null, null, null);
            if (c != null && c.moveToNext()) value = c.getString(c.getColumnIndex("value"));
        } catch (Throwable ignored) {
        } finally {
            // Closed in finally, so the cursor is released even when reading it throws.
            if (c != null) c.close();
        }
        synchronized (cache) {
            cache[type] = value;
        }
        return value;
    }
}
